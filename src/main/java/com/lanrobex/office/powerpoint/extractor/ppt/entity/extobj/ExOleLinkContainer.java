/*
 * Represents a container record of type 4046 that holds the atoms of a linked OLE object. The
 * no-argument constructor builds a minimal record whose first two children are a link atom and
 * then an object atom. The byte constructor lets the shared record scanner split the body into
 * child records, then sorts them into typed fields by class and, for strings, by instance value.
 * writeOut serializes m_children, not the typed fields, so the setters change what the getters
 * return but not what is written.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.CString;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.MetafileBlob;

import java.io.IOException;
import java.io.OutputStream;

public class ExOleLinkContainer extends RecordContainer {
    public static final int EXOLELINKCONTAINER = 0;
    public static final int MENUNMAE = 1;
    public static final int PROGID = 2;
    public static final int CLIPBOARDNAME = 3;

    public static final int TYPE = 4046;

    private ExOleLinkAtom m_exOleLinkAtom;

    private ExOleObjAtom m_exOleObjAtom;

    private CString m_menuNameAtom;

    private CString m_progIdAtom;

    private CString m_clipboardNameAtom;
    
    private MetafileBlob m_metafile;
    
    public ExOleLinkContainer () {
        super ();
        // Options 0x000F is set by every container constructor in this document, while the atoms
        // here use 0x0000.
        this.setOptions((short)0x000F);
        this.setType((short)TYPE);
        m_exOleLinkAtom = new ExOleLinkAtom ();
        appendChildRecord (m_exOleLinkAtom);
        m_exOleObjAtom = new ExOleObjAtom ();
        // Placing the object atom after the link atom fixes their order in m_children, which is
        // the order writeOut emits.
        addChildAfter (m_exOleObjAtom, m_exOleLinkAtom);
    }
    
    public ExOleLinkContainer (byte[] src, int offset, int len) {
        super ();
        readHeader(src, offset);
        // Child records begin after the 8-byte header, so the scan starts at offset + 8 and covers
        // len - 8 bytes; len therefore counts the header.
        m_children = Record.findChildRecords (src, offset + 8, len - 8);
        // Each match overwrites its field, so if two children fit the same field, the later one in
        // the array is kept.
        for (int i = 0; i != m_children.length; i++)
        {
            if (m_children[i] instanceof ExOleLinkAtom) {
                m_exOleLinkAtom = (ExOleLinkAtom) m_children[i];
            } else if (m_children[i] instanceof ExOleObjAtom) {
                m_exOleObjAtom = (ExOleObjAtom) m_children[i];
            } else if (m_children[i] instanceof CString) {
                CString cs = (CString) m_children[i];
                // Strings are told apart by instance value: 1 goes to the menu name, 2 to the prog
                // id and 3 to the clipboard name. A CString with any other instance stays in
                // m_children but fills no field.
                switch (cs.getInstance()) {
                    case MENUNMAE:
                        m_menuNameAtom = cs;
                        break;
                    case PROGID:
                        m_progIdAtom = cs;
                        break;
                    case CLIPBOARDNAME:
                        m_clipboardNameAtom = cs;
                        break;
                }
            } else if (m_children[i] instanceof MetafileBlob) {
                // Children of any class not tested above remain only in m_children.
                m_metafile = (MetafileBlob)m_children[i];
            }
        }
    }

    public ExOleLinkAtom getExOleLinkAtom() {
        return m_exOleLinkAtom;
    }

    public void setExOleLinkAtom(ExOleLinkAtom exOleLinkAtom) {
        this.m_exOleLinkAtom = exOleLinkAtom;
    }

    public ExOleObjAtom getExOleObjAtom() {
        return m_exOleObjAtom;
    }

    public void setExOleObjAtom(ExOleObjAtom exOleObjAtom) {
        this.m_exOleObjAtom = exOleObjAtom;
    }

    public CString getMenuNameAtom() {
        return m_menuNameAtom;
    }

    public void setMenuNameAtom(CString menuNameAtom) {
        this.m_menuNameAtom = menuNameAtom;
    }

    public CString getProgIdAtom() {
        return m_progIdAtom;
    }

    public void setProgIdAtom(CString progIdAtom) {
        this.m_progIdAtom = progIdAtom;
    }

    public CString getClipboardNameAtom() {
        return m_clipboardNameAtom;
    }

    public void setClipboardNameAtom(CString clipboardNameAtom) {
        this.m_clipboardNameAtom = clipboardNameAtom;
    }

    
    public MetafileBlob getMetafile() {
        return m_metafile;
    }

    
    public void setMetafile(MetafileBlob metafile) {
        this.m_metafile = metafile;
    }

    public void writeOut(OutputStream o)
    throws IOException
    {
        // Header values and the children array, in their current order, are handed to the shared
        // container writer.
        writeOut(getOptions(), getType(), m_children, o);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

}
