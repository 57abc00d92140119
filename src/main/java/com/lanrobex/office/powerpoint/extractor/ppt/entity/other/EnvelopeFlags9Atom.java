package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Record holding a single 32-bit envelope flags field.
 */
public class EnvelopeFlags9Atom extends RecordAtom {

    public static final int ENVELOPEFLAGS9ATOM = 0;
    public static final int TYPE = 6020;

    public static final int fHasEnvelope = 1;
    public static final int fEnvelopeVisible = 2;
    /**
     * This value is bit 4. Bits 2 and 3 have no constant here.
     */
    public static final int fEnvelopeDirty = 16;

    private int m_flags;

    public EnvelopeFlags9Atom() {
        this.setOptions((short) ENVELOPEFLAGS9ATOM);
        this.setType((short) TYPE);
        // The content is always the single 4-byte flags int.
        this.setLength(4);
    }

    /**
     * Reads the record, header included, from recordData starting at offset.
     */

    public EnvelopeFlags9Atom(byte[] recordData, int offset, int recordLen) {
        readHeader(recordData, offset);

        int recordContentOffset = offset + 0 + 8;
        // Only the first 4 content bytes are read. Any further bytes are ignored, and no bounds
        // check is made beyond what LittleEndian.getInt does.
        this.m_flags = LittleEndian.getInt(recordData, recordContentOffset);
    }

    public int getFlags() {
        return m_flags;
    }

    public void setFlags(int m_flags) {
        this.m_flags = m_flags;
    }

    /**
     * specifies whether this envelope is valid
     */
    public boolean isHasEnvelope() {
        return getFlag(fHasEnvelope);
    }

    public void setHasEnvelope(boolean value) {
        setFlag(fHasEnvelope, value);
    }

    /**
     * specifies whether the envelope is to be displayed
     */
    public boolean isEnvelopeVisible() {
        return getFlag(fEnvelopeVisible);
    }

    public void setEnvelopeVisible(boolean value) {
        setFlag(fEnvelopeVisible, value);
    }

    /**
     * specifies whether the envelope has been modified since it was inferred
     * from the geometry of the shape
     */
    public boolean isEnvelopeDirty() {
        return getFlag(fEnvelopeDirty);
    }

    public void setEnvelopeDirty(boolean value) {
        setFlag(fEnvelopeDirty, value);
    }

    /**
     * Tests the bits of the flags field selected by the mask.
     *
     * @param mask
     * @return whether any of the selected bits is set
     */
    public boolean getFlag(int mask) {
        // Returns true if any of the bits in the mask is set.
        return (getFlags() & mask) != 0;
    }

    /**
     * Sets or clears the bits of the flags field selected by the mask.
     *
     * @param mask
     * @param flag
     */
    public void setFlag(int mask, boolean flag) {
        int flags = getFlags();
        // Other bits of the flags field are kept unchanged.
        flags = flag ? (flags | mask) : (flags & (~mask));
        setFlags(flags);
    }

    /**
     * Writes the record, header included, to the given stream.
     *
     * @param out
     */
    public void writeOut(OutputStream out) throws IOException {
        // The header is written using the stored length, which the no-arg constructor sets to 4.
        writeOutHeader(out);
        writeLittleEndian(this.m_flags, out);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }
}
