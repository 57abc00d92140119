/*
 * Holds the content of a record of type 6021 as one opaque byte array. Reading copies the bytes
 * that follow the 8-byte header, and writing puts them back behind a newly built header.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;

import java.io.IOException;
import java.io.OutputStream;

public class EnvelopeData9Atom extends RecordAtom {
    public static final int ENVELOPEDATA9ATOM = 0;
    public static final int TYPE = 6021;

    private byte[] m_envelopeData;

    public EnvelopeData9Atom() {
        setOptions((short) ENVELOPEDATA9ATOM);
        setType((short) TYPE);
        m_envelopeData = new byte[0];
    }

    /**
     * Reads the record, header included, from recordData starting at offset.
     */

    public EnvelopeData9Atom(byte[] recordData, int offset, int recordLen) {
        readHeader(recordData, offset);

        int recordContentOffset = offset + 0 + 8;
        // The header length must be non-negative and fit in the bytes after the header; for
        // example, a length of 20 with only 12 bytes left throws instead of copying past the end.
        if (getLength() < 0 || getLength() > recordData.length - recordContentOffset) {
            throw new IllegalArgumentException("record length exceeds the available data");
        }
        m_envelopeData = new byte[getLength()];
        System.arraycopy(recordData, recordContentOffset, m_envelopeData, 0, m_envelopeData.length);
    }

    public byte[] getEnvelopeData() {
        return m_envelopeData;
    }

    public void setEnvelopeData(byte[] m_envelopeData) {
        this.m_envelopeData = m_envelopeData;
        // Keeps the header length in step with the new array.
        setLength(this.m_envelopeData.length);
    }

    /**
     * Writes the record, header included, to the given stream.
     *
     * @param out
     */
    public void writeOut(OutputStream out) throws IOException {
        writeLittleEndian((short)getOptions(), out);
        writeLittleEndian((short)getType(), out);
        // The length field comes from the array, not from getLength, so the written size matches
        // the bytes that follow.
        writeLittleEndian(m_envelopeData.length, out);
        out.write(m_envelopeData);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }
}
