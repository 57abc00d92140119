/*
 * Represents a fixed-size atom of type 4035 made of six 32-bit little-endian fields. It reads them
 * in order from just past the 8-byte header and writes them back in the same order. At parse time
 * it also turns the sub-type code into a readable name, kept in a separate field.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.ExOleObjSubType;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.ExOleObjType;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class ExOleObjAtom extends RecordAtom implements ExOleObjType, ExOleObjSubType {
    public static final int EXOLEOBJATOM = 0;
    
    public static final int TYPE = 4035;
  
    private int m_drawAspect;

    private int m_oleObjType;

    private int m_exObjId;

    private int m_subType;

    private int m_persistIdRef;

    private int m_unused;

    private String m_subTypeString;

    public ExOleObjAtom() {
        super();
        this.setOptions((short)0x0000);
        this.setType((short)TYPE);
        // 0x18 is 24 bytes: six 4-byte fields.
        this.setLength(0x18);
    }

    /**
     * len is not consulted; the reader always takes 24 bytes after the header, so src must hold at
     * least 32 bytes from offset.
     */
    public ExOleObjAtom(byte[] src, int offset, int len) {
        super();
        readHeader(src, offset);
        // Skipping the header here lets the field reads below use offsets 0 to 20 relative to the
        // body.
        offset += 8;
        m_drawAspect = LittleEndian.getInt(src, offset + 0);
        m_oleObjType = LittleEndian.getInt(src, offset + 4);
        m_exObjId = LittleEndian.getInt(src, offset + 8);
        m_subType = LittleEndian.getInt(src, offset + 12);
        m_persistIdRef = LittleEndian.getInt(src, offset + 16);
        m_unused = LittleEndian.getInt(src, offset + 20);

        // The name is derived only here. setSubType leaves m_subTypeString untouched, so after
        // that setter the code and the name can disagree unless setSubTypeString is also called.
        m_subTypeString = typeToString(m_subType);
    }

    public int getDrawAspect() {
        return m_drawAspect;
    }

    public void setDrawAspect(int drawAspect) {
        m_drawAspect = drawAspect;
    }

    public int getOleObjType() {
        return m_oleObjType;
    }

    public void setOleObjType(int oleObjType) {
        m_oleObjType = oleObjType;
    }

    public int getExObjId() {
        return m_exObjId;
    }

    public void setExObjId(int exObjId) {
        m_exObjId = exObjId;
    }

    public int getSubType() {
        return m_subType;
    }

    public void setSubType(int subType) {
        m_subType = subType;
    }

    public int getPersistIdRef() {
        return m_persistIdRef;
    }

    public void setPersistIdRef(int persistIdRef) {
        m_persistIdRef = persistIdRef;
    }

    public int getUnused() {
        return m_unused;
    }

    public void setUnused(int unused) {
        m_unused = unused;
    }

    public String getSubTypeString() {
        return m_subTypeString;
    }

    public void setSubTypeString(String subTypeString) {
        m_subTypeString = subTypeString;
    }

    /**
     * Writes the header, then the six fields in the same order the byte constructor reads them.
     */
    public void writeOut(OutputStream o) throws IOException {
        writeOutHeader(o);
        writeLittleEndian(m_drawAspect, o);
        writeLittleEndian(m_oleObjType, o);
        writeLittleEndian(m_exObjId, o);
        writeLittleEndian(m_subType, o);
        writeLittleEndian(m_persistIdRef, o);
        writeLittleEndian(m_unused, o);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    /**
     * Maps a sub-type code to a name. Any code without a case, such as 9 to 11, negatives or
     * anything above 20, keeps the initial "Default", the same result as 0. For example, 14 yields
     * "ExcelChart" and 10 yields "Default".
     */
    public String typeToString(int type) {
        String rs = "Default";
        switch (type) {
        case 0:
            rs = "Default";
            break;
        case 1:
            rs = "Clipart";
            break;
        case 2:
            rs = "WordDoc";
            break;
        case 3:
            rs = "Excel";
            break;
        case 4:
            rs = "Graph";
            break;
        case 5:
            rs = "OrgChart";
            break;
        case 6:
            rs = "Equation";
            break;
        case 7:
            rs = "WordArt";
            break;
        case 8:
            rs = "Sound";
            break;
        case 12:
            rs = "Project";
            break;
        case 13:
            rs = "NoteIt";
            break;
        case 14:
            rs = "ExcelChart";
            break;
        case 15:
            rs = "MediaPlayer";
            break;
        case 16:
            rs = "WordPad";
            break;
        case 17:
            rs = "Visio";
            break;
        case 18:
            rs = "WordODF";
            break;
        case 19:
            rs = "ExcelODF";
            break;
        case 20:
            rs = "PPTODF";
            break;
        }
        return rs;
    }
}
