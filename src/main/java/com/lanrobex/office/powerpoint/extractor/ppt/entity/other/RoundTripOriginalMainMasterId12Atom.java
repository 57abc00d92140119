package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The RoundTripOriginalMainMasterId12Atom record holds the id of the
 * original main master.
 */
public class RoundTripOriginalMainMasterId12Atom extends RecordAtom
{
    //#region Constructors

    /**
     * Constucts a new RoundTripOriginalMainMasterId12Atom object and sets
     * its fields to the default values.
     */
    public RoundTripOriginalMainMasterId12Atom()
    {
        super();
        setOptions((short) 0x00);
        // 0x041C equals TYPE (1052); keep the two in step.
        setType((short) 0x041C);
        // The payload is one int of four bytes.
        setLength(4);
    }

    /**
     * Constructs a RoundTripOriginalMainMasterId12Atom object and fills the
     * fields with the data read.
     *
     * @param source   The bytes to read information from.
     * @param location The start offset into the byte.
     */
    public RoundTripOriginalMainMasterId12Atom(byte[] source, int location, int idx)
    {
        //Get the header.
        readHeader(source, location);
        // The id is the int right after the 8-byte header.
        m_mainMasterId = LittleEndian.getInt(source, location + 8);
    }

    //#endregion

    //#region getters/setters

    public int getMainMasterId()
    {
        return m_mainMasterId;
    }

    /**
     * Any int is accepted; there is no range check.
     */
    public void setMainMasterId(int b)
    {
        m_mainMasterId = b;
    }

    //#endregion

    //#region Overrides

    /**
     * Write the contents of the record back, so that it can be written
     * to disk.
     */
    @Override
    public void writeOut(OutputStream out) throws IOException
    {
        writeOutHeader(out);
        // Written with the same int width as the read, so the four-byte payload round-trips.
        writeLittleEndian(m_mainMasterId, out);
    }

    //#endregion

    //#region Members

    /** The type of the record */
    public static final int TYPE = (int) 1052L;

    public static final int ROUNDTRIPORIGINALMAINMASTERID12ATOM = 0;

    /**
     * The actual data for this atom
     */
    private int m_mainMasterId;

    //#endregion

    @Override
    public long getRecordType()
    {
        return TYPE;
    }
}
