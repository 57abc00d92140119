package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Holds the raw theme data.
 */
public class RoundTripThemeAtom extends RecordAtom {

    // #region Constructors

    /**
     * Constructs a new RoundTripThemeAtom object and sets its fields to the
     * default values.
     */
    public RoundTripThemeAtom() {
        super();
        setOptions((short) 0x0000);
        // 0x040E equals TYPE (1038); keep the two in step.
        setType((short) 0x040E);
        // Empty theme data, so a new record writes a header with length 0.
        m_themeData = new byte[0];
    }

    /**
     * Constructs a RoundTripThemeAtom object and fills the fields with the data
     * read.
     *
     * @param source   The byte to read information from.
     * @param location The start offset into the byte.
     */
    public RoundTripThemeAtom(byte[] source, int location, int idx) {
        // Get the header.
        readHeader(source, location);

        // The theme bytes are kept opaque and sized by the header length. A length past the end of
        // source makes arraycopy throw.
        m_themeData = new byte[getLength()];
        System.arraycopy(source, location + 8, m_themeData, 0, m_themeData.length);
    }

    // #endregion

    // #region getters/setters

    public byte[] getThemeData() {
        return m_themeData;
    }

    public void setThemeData(byte[] data) {
        m_themeData = data;
    }

    // #endregion

    // #region Overrides

    /**
     * Write the contents of the record back, so that it can be written to disk.
     */
    @Override
    public void writeOut(OutputStream out) throws IOException {
        writeLittleEndian(getOptions(), out);
        writeLittleEndian(getType(), out);
        // The length comes from the array, so data replaced through setThemeData keeps the header
        // consistent. A null array throws here.
        writeLittleEndian(m_themeData.length, out);
        out.write(m_themeData);
    }

    // #endregion

    // #region Members

    /**
     * The type of the record
     */
    public static final int TYPE = (int) 1038L;

    public static final int ROUNDTRIPTHEMEATOM = 0;

    /**
     * The actual data for this atom
     */
    private byte[] m_themeData;

    // #endregion

    @Override
    public long getRecordType() {
        return TYPE;
    }
}
