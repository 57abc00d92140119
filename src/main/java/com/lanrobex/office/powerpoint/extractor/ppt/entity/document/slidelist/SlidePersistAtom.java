/*
 * Parses and writes back the atom for one slide entry: five 32-bit little-endian ints after the
 * 8-byte header. One constructor reads them from a byte buffer; the other builds a new entry with
 * only the persist reference set. writeOut emits the header and then the five ints in read order,
 * m_reserved included, so a parsed record round-trips unchanged.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.slidelist;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Starts the records of one slide in a slide list (type 1011): the persist id of the slide,
 * flags, the number of placeholder texts and the slide identifier.
 */
public class SlidePersistAtom extends RecordAtom {
    public static final int TYPE = 1011;

    private int m_persistIdRef;
    private int m_flags;
    private int m_numberTexts;
    private int m_identifier;
    private int m_reserved;

    /**
     * A new entry gets options 0 and body length 20 (five 4-byte ints); flags, text count,
     * identifier and reserved stay 0.
     */
    public SlidePersistAtom(int persistIdRef) {
        setOptions((short) 0);
        setType((short) TYPE);
        setLength(20);
        m_persistIdRef = persistIdRef;
    }

    /**
     * With start 40, the fields come from offsets 48, 52, 56, 60 and 64.
     */
    public SlidePersistAtom(byte[] source, int start, int len) {
        readHeader(source, start);
        int p = start + 8;
        m_persistIdRef = LittleEndian.getInt(source, p);
        m_flags = LittleEndian.getInt(source, p + 4);
        m_numberTexts = LittleEndian.getInt(source, p + 8);
        m_identifier = LittleEndian.getInt(source, p + 12);
        m_reserved = LittleEndian.getInt(source, p + 16);
    }

    public int getPersistIdRef() {
        return m_persistIdRef;
    }

    public int getIdentifier() {
        return m_identifier;
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    @Override
    public void writeOut(OutputStream out) throws IOException {
        // The field order must match the parsing constructor for a written record to parse back
        // the same.
        writeOutHeader(out);
        writeLittleEndian(m_persistIdRef, out);
        writeLittleEndian(m_flags, out);
        writeLittleEndian(m_numberTexts, out);
        writeLittleEndian(m_identifier, out);
        writeLittleEndian(m_reserved, out);
    }
}
