/*
 * Holds a record of type 4033 whose content is three 2-byte little-endian values (mapping mode, X
 * extent and Y extent) followed by raw metafile bytes. Reading moves a cursor past the 8-byte
 * header and the 6 bytes of shorts, and the rest of the header length is taken as metafile data.
 * Writing rebuilds the header with that data length plus 6.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class MetafileBlob extends RecordAtom {

    public static final int METAFILEBLOB = 0;
    public static final int TYPE = 4033;

    private short m_mappingMode;// the mapping mode in which the metafile should be rendered.
    private short m_xExt;// the X extent of the metafile
    private short m_yExt;// the Y extent of the metafile
    private byte[] m_metaData;// the metafile data

    /**
     * New blobs start with empty data, and the mapping mode and both extents stay 0 until they are
     * set.
     */
    public MetafileBlob() {
        setOptions((short) METAFILEBLOB);
        setType((short) TYPE);
        m_metaData = new byte[0];
    }

    /**
     * Reads the record, header included, from recordData starting at offset.
     */

    public MetafileBlob(byte[] recordData, int offset, int recordLen) {

        int fel = offset;
        readHeader(recordData, fel);

        fel += 0 + 8;
        m_mappingMode = LittleEndian.getShort(recordData, fel);
        fel += 2;

        m_xExt = LittleEndian.getShort(recordData, fel);
        fel += 2;

        m_yExt = LittleEndian.getShort(recordData, fel);
        fel += 2;

        // The header length includes the 6 bytes of shorts, so the data is the length minus 6; for
        // example, a length of 106 gives 100 data bytes. A length under 6, or one that runs past
        // the array, throws.
        if (getLength() - 6 < 0 || getLength() - 6 > recordData.length - fel) {
            throw new IllegalArgumentException("record length exceeds the available data");
        }
        m_metaData = new byte[getLength() - 6];
        System.arraycopy(recordData, fel, m_metaData, 0, m_metaData.length);
    }

    public short getMappingMode() {
        return m_mappingMode;
    }

    public void setMappingMode(short m_mappingMode) {
        this.m_mappingMode = m_mappingMode;
    }

    public short getXext() {
        return m_xExt;
    }

    public void setXext(short m_xExt) {
        this.m_xExt = m_xExt;
    }

    public short getYext() {
        return m_yExt;
    }

    public void setYext(short m_yExt) {
        this.m_yExt = m_yExt;
    }

    public byte[] getMetaData() {
        return m_metaData;
    }

    public void setMetaData(byte[] m_metaData) {
        this.m_metaData = m_metaData;
        // Adds the 6 bytes of mapping mode and extents so the header length again covers the whole
        // content.
        setLength(this.m_metaData.length + 6);
    }

    /**
     * Writes the record, header included, to the given stream.
     *
     * @param out
     */
    public void writeOut(OutputStream out) throws IOException {
        writeLittleEndian((short)getOptions(), out);
        writeLittleEndian((short)getType(), out);
        // The length is recomputed from the data, so a 100-byte metafile writes 106 whatever the
        // stored header length is.
        writeLittleEndian(m_metaData.length+6, out);
        writeLittleEndian((short)m_mappingMode, out);
        writeLittleEndian((short)m_xExt, out);
        writeLittleEndian((short)m_yExt, out);
        out.write(m_metaData);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }
}
