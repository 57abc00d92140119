/*
 * Holds one routing-slip string as a 2-byte type, a 2-byte length and a byte array that is meant
 * to hold one byte more than that length. The atom reader fills it through the setters, and the
 * second constructor checks and copies its input. writeOut emits the type, the length and then the
 * bytes.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;
import com.lanrobex.office.powerpoint.extractor.ppt.util.StringUtil;

import java.io.IOException;
import java.io.OutputStream;

public class DocRoutingSlipString {

    public static final short TYPE_ORIGINATOR = 1;
    public static final short TYPE_RECIPIENT  = 2;
    public static final short TYPE_SUBJECT    = 3;
    public static final short TYPE_MESSAGE    = 4;

    private short m_stringType;// Specifies the type of the routing slip's string.
    private short m_stringLength;// the length of the string; the string bytes hold one more byte than this
    private byte[] m_stringByte;

    public DocRoutingSlipString() {
        m_stringByte = new byte[0];
    }

    public  DocRoutingSlipString(short stringType,short stringLength ,byte[] stringByte) {
        m_stringType = stringType;
        m_stringLength = stringLength;
        // For a length of 5 the array must hold 6 bytes; any other array size throws before
        // anything is copied.
        int len = m_stringLength +1;
        if (len != stringByte.length) {
            throw new RuntimeException("[DocRoutingSlipString] the length of string must be stringLength plus 1!");
        }
        this.m_stringByte = new byte[len];
        System.arraycopy(stringByte, 0, this.m_stringByte, 0, len);
    }

    /**
     * Counts from the stored length, not the array: a length of 5 gives 2 + 2 + 5 + 1 = 10 bytes.
     */
    public int getContentLength() {
        return 2 + 2 + m_stringLength + 1;
    }

    public short getStringType() {
        return m_stringType;
    }

    public void setStringType(short m_stringType) {
        this.m_stringType = m_stringType;
    }

    public short getStringLength() {
        return m_stringLength;
    }

    public void setStringLength(short m_stringLength) {
        this.m_stringLength = m_stringLength;
    }

    public byte[] getStringByte() {
        return m_stringByte;
    }

    public String getString() {
        String result = null;
        if (null != m_stringByte) {
            // Decodes the whole array, the extra trailing byte included.
            result = StringUtil.getFromCompressedUnicode(m_stringByte,0, m_stringByte.length);
        }
        return result;
    }

    /**
     * Neither this nor setStringLength checks the other, so callers keep the array at the length
     * plus one themselves.
     */
    public void setStringByte(byte[] m_stringByte) {
        this.m_stringByte = m_stringByte;
    }

    public void writeOut(OutputStream oByteStream) throws IOException {
        LittleEndian.putShort(this.m_stringType, oByteStream);
        LittleEndian.putShort(this.m_stringLength, oByteStream);
        // The array is written as it stands, so the bytes emitted follow the array size, not the
        // stored length.
        oByteStream.write(this.m_stringByte);
    }
}
