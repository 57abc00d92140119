/*
 * Holds a container record whose body is kept as one uninterpreted byte array. The array is read
 * from a buffer after the 8-byte header and written back behind a rebuilt header.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.filestruct;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

public class CryptSession10Container extends RecordContainer {
    public static final int CRYPTSESSION10CONTAINER = 0;
    /**
     * Type
     */
    public static final int TYPE = 12052;

    private byte[] m_encryptData;

    public CryptSession10Container() {
        setOptions((short) 15);
        setType((short) TYPE);
        m_encryptData = new byte[0];
    }

    /**
     * The body size comes from the header's length field read by readHeader, so buffer must hold
     * start + 8 + getLength() bytes or arraycopy throws.
     */
    public CryptSession10Container(byte[] buffer, int start, int len) {
        readHeader(buffer, start);
        m_encryptData = new byte[getLength()];
        System.arraycopy(buffer, start + 8, m_encryptData, 0,
                        m_encryptData.length);
    }

    /**
     * Get the EncryptData field for the CryptSession10Container record.
     */
    public byte[] getEncryptData() {
        return m_encryptData;
    }

    /**
     * Set the EncryptData field for the CryptSession10Container record.
     */
    public void setEncryptData(byte[] encryptData) {
        this.m_encryptData = encryptData;
    }

    @Override
    public void writeOut(OutputStream out) throws IOException {
		// Writes options, type and length, then the body; the length is taken from the current
		// array, so it always matches after setEncryptData.
		writeLittleEndian(getOptions(), out);
		writeLittleEndian(getType(), out);
		writeLittleEndian(m_encryptData.length, out);
		out.write(m_encryptData);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

}
