package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.common.DateTimeStruct;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Holds when the slide was last modified and when it was inserted.
 */
public class SlideSyncInfoAtom12 extends RecordAtom {
    // #region Constructors

    /**
     * Constructs a new SlideSyncInfoAtom12 object and sets its fields to the
     * default values.
     */
    public SlideSyncInfoAtom12() {
        super();
        setOptions((short) 0x0000);
        // 0x3715 equals TYPE (14101); keep the two in step.
        setType((short) 0x3715);
        // Two 16-byte date-time blocks: 16 + 16 = 32.
        setLength(32);
        m_dateTimeModified = new DateTimeStruct();
        m_dateTimeInserted = new DateTimeStruct();
    }

    /**
     * Constructs a SlideSyncInfoAtom12 object and fills the fields with the
     * data read.
     *
     * @param source   The byte to read information from.
     * @param location The start offset into the byte.
     */
    public SlideSyncInfoAtom12(byte[] source, int location, int idx) {
        // Get the header.
        readHeader(source, location);

        byte[] dateTimeModifiedData = new byte[16];
        // The modified time is the first 16 payload bytes, just after the 8-byte header.
        System.arraycopy(source, location + 0 + 8, dateTimeModifiedData, 0, dateTimeModifiedData.length);
        m_dateTimeModified = new DateTimeStruct(dateTimeModifiedData);

        byte[] dateTimeInsertedData = new byte[16];
        // The inserted time follows at payload offset 16, that is at location + 24.
        System.arraycopy(source, location + 16 + 8, dateTimeInsertedData, 0, dateTimeInsertedData.length);
        m_dateTimeInserted = new DateTimeStruct(dateTimeInsertedData);
    }

    // #endregion

    // #region getters/setters

    public DateTimeStruct getDateTimeModified() {
        return m_dateTimeModified;
    }

    /**
     * A null value makes writeOut throw.
     */
    public void setDateTimeModified(DateTimeStruct b) {
        m_dateTimeModified = b;
    }

    public DateTimeStruct getDateTimeInserted() {
        return m_dateTimeInserted;
    }

    public void setDateTimeInserted(DateTimeStruct b) {
        m_dateTimeInserted = b;
    }

    // #endregion

    // #region Overrides

    /**
     * Write the contents of the record back, so that it can be written to disk.
     */
    @Override
    public void writeOut(OutputStream out) throws IOException {
        writeOutHeader(out);
        // Keep the read order, modified before inserted, or the two times swap on the next read.
        m_dateTimeModified.writeOut(out);
        m_dateTimeInserted.writeOut(out);
    }

    // #endregion

    // #region Members

    /**
     * The type of the record
     */
    public static final int TYPE = (int) 14101L;

    public static final int SLIDESYNCINFOATOM12 = 0;

    /**
     * The actual data for this atom
     */
    private DateTimeStruct m_dateTimeModified;
    private DateTimeStruct m_dateTimeInserted;

    // #endregion

    @Override
    public long getRecordType() {
        return TYPE;
    }
}
