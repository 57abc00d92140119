/*
 * Holds a string record as both its UTF-16LE bytes and the decoded String, keeping the two in
 * step. Records parsed from a stream go through fillFields, which decodes the bytes; new records
 * go through setText, which encodes the string and sets the header length to match. writeOut
 * writes a header built from the current bytes, followed by those bytes.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.basic;

import com.lanrobex.office.powerpoint.extractor.ppt.util.StringUtil;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A UTF-16LE string atom (type 4026); its instance tells the role of the string in its
 * container.
 */
public class CString extends RecordAtom {
    public static final int TYPE = 4026;

    private byte[] m_text;
    private String m_textString;

    public CString() {
        this(0);
    }

    public CString(int instance) {
        // The instance sits above the low four bits of the options, so instance 2 gives options
        // 0x20.
        setOptions((short) (instance << 4));
        setType((short) TYPE);
        setText("");
    }

    public CString(byte[] source, int start, int len) {
        fillFields(source, start);
    }

    /**
     * Reads the record at offset and returns its size with the header.
     */
    public int fillFields(byte[] source, int offset) {
        readHeader(source, offset);
        // The header length may point past the end of the buffer, so it is clamped to the bytes
        // left: buffer 50, offset 30, length 100 gives 12; a negative result becomes 0.
        int len = Math.max(0, Math.min(getLength(), source.length - offset - 8));
        m_text = new byte[len];
        System.arraycopy(source, offset + 8, m_text, 0, len);
        m_textString = StringUtil.getFromUnicodeLE(m_text);
        // Returns the bytes actually consumed, which is less than 8 plus the header length when
        // the buffer was short.
        return 8 + len;
    }

    public String getTextString() {
        return m_textString;
    }

    public void setText(String text) {
        m_textString = text;
        // Two bytes per char, so "ab" becomes 4 bytes and the header length 4; a null text throws
        // NullPointerException here.
        m_text = new byte[text.length() * 2];
        StringUtil.putUnicodeLE(text, m_text, 0);
        setLength(m_text.length);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    @Override
    public void writeOut(OutputStream out) throws IOException {
        // The header is written by hand with m_text.length as its length, so the length written
        // always matches the bytes that follow.
        writeLittleEndian(getOptions(), out);
        writeLittleEndian(getType(), out);
        writeLittleEndian(m_text.length, out);
        out.write(m_text);
    }
}
