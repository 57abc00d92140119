package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Holds the raw smart tag data of one object, kept as an opaque block.
 */
public class SmartTagStore11Container extends RecordContainer {

    // #region Constructors

    /**
     * Constructs a new SmartTagStore11Container object and sets its fields to
     * the default values.
     */
    public SmartTagStore11Container() {
        super();
        setOptions((short) 0x000F);
        // 0x36B3 equals TYPE (14003); keep the two in step.
        setType((short) 0x36B3);
        m_tagData = new byte[0];
    }

    /**
     * Reads the header and copies the whole payload. It returns the bytes consumed: the payload
     * plus the 8-byte header.
     */
    public int fillFields(byte[] source, int location, int len) {

        // Get the header.
        readHeader(source, location);

        // Children are not parsed; the payload is kept as one opaque block.
        m_tagData = new byte[getLength()];
        System.arraycopy(source, location + 8, m_tagData, 0, m_tagData.length);

        return m_tagData.length + 8;

    }

    /**
     * Constructs a SmartTagStore11Container object and fills the fields with
     * the data read.
     *
     * @param source   The byte to read information from.
     * @param location The start offset into the byte.
     */
    public SmartTagStore11Container(byte[] source, int location, int idx) {
        // Get the header.
        readHeader(source, location);

        m_tagData = new byte[getLength()];
        System.arraycopy(source, location + 8, m_tagData, 0, m_tagData.length);
    }

    // #endregion

    // #region Overrides

    /**
     * Write the contents of the record back, so that it can be written to disk.
     */
    @Override
    public void writeOut(OutputStream out) throws IOException {

        // Buffered so the length field can be patched once the payload size is known.
        ByteArrayOutputStream bt = new ByteArrayOutputStream();

        byte[] h = new byte[4];
        LittleEndian.putShort(h, 0, getOptions());
        LittleEndian.putShort(h, 2, getType());


        bt.write(h);

        //length placeholder, filled in below
        bt.write(new byte[4]);

        bt.write(this.m_tagData);

        // Example: 20 tag bytes give a 28-byte buffer, and the length field at offset 4 becomes 28
        // - 8 = 20.
        byte[] btOut = bt.toByteArray();

        // write real size
        LittleEndian.putInt(btOut, 4, btOut.length - 8);

        out.write(btOut);

    }

    // #endregion

    // #region Members

    /**
     * The type of the record
     */
    public static final int TYPE = (int) 14003L;

    public static final int SMARTTAGSTORE11CONTAINER = 0;

    /**
     * The actual data for this record
     */
    private byte[] m_tagData;

    // #endregion

    @Override
    public long getRecordType() {
        return TYPE;
    }

}
