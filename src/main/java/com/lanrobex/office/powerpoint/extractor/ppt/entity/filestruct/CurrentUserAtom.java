/*
 * Models the current-user record, parsing it either from a stream or from a byte buffer. It keeps
 * each fixed field plus the user name in a one-byte-per-char form and, when the record is long
 * enough, a two-byte little-endian form. Both parsing constructors reject a header token that
 * equals neither ENCRYPTED_DOCUMENT nor UNENCRYPTED_DOCUMENT. writeOut rebuilds the record from
 * m_lastEditUser, the edit offset, the versions and m_relVersion only. The name arrays, m_size and
 * m_headerToken set through setters do not reach the output.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.filestruct;

import com.lanrobex.office.exceptions.FileCorruptedException;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;
import com.lanrobex.office.powerpoint.extractor.ppt.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CurrentUserAtom extends RecordAtom {
    public static final int CURRENTUSERATOM = 0;
    /**
     * Type
     */
    public static final int TYPE = 4086;

    /**
     * Accepted values of m_headerToken, together with UNENCRYPTED_DOCUMENT; any other value makes
     * both parsing constructors throw IllegalStateException.
     */
    public static final int ENCRYPTED_DOCUMENT = -204356385;

    public static final int UNENCRYPTED_DOCUMENT = -476987297;

    /**
     * Copied as the first four bytes of writeOut's output; the static block sets only indexes 2
     * and 3, so indexes 0 and 1 stay zero.
     */
    public static final byte[] atomHeader = new byte[4];
    static {
        atomHeader[2] = -0xA;
        atomHeader[3] = 0xF;
    }

    /**
     * Copied verbatim into the token slot by writeOut, whatever m_headerToken holds.
     */
    public static final byte[] headerToken = new byte[] { 0x5F, (byte) 0xC0,
                    (byte) 0x91, (byte) 0xE3 };

    public static final byte[] encHeaderToken = new byte[] { (byte) 0xDF,
                    (byte) 0xC4, (byte) 0xD1, (byte) 0xF3 };

    private int m_size;

    private int m_headerToken;

    private int m_offsetToCurrentEdit;

    /**
     * Character count of the user name; it sizes the one-byte array and half of the two-byte
     * array, and the name setters keep it in step with the array they store.
     */
    private short m_lenUserName;

    private short m_docFileVersion;

    private byte m_majorVersion;

    private byte m_minorVersion;

    private short m_unused;

    private byte[] m_ansiUserName;

    private int m_relVersion;

    private byte[] m_unicodeUserName;

    /**
     * Decoded name, taken from the two-byte form when present, else the one-byte form; it is the
     * only name source writeOut uses.
     */
    private String m_lastEditUser;

    /**
     * Defaults for building a record to write; both name arrays stay null, so
     * getAnsiUserNameString throws until setAnsiUserName or setAnsiUserNameString has run, since
     * it reads the array's length.
     */
    public CurrentUserAtom() {
        setOptions((short) 0);
        setType((short) TYPE);
        m_size = 20;
        m_docFileVersion = 0x03F4;
        m_majorVersion = 0x03;
        m_minorVersion = 0x00;
        m_lastEditUser = "OliveOffice";
        m_relVersion = 8;
        m_offsetToCurrentEdit = 0;
    }

    /**
     * Reads fields in record order: size, token, edit offset, name length, doc version, major,
     * minor, unused, one-byte name, rel version, then optionally the two-byte name.
     */
    public CurrentUserAtom(InputStream source) throws IOException {
        readHeader(source);

        m_size = LittleEndian.readInt(source);
        m_headerToken = LittleEndian.readInt(source);
        m_offsetToCurrentEdit = LittleEndian.readInt(source);
        m_lenUserName = LittleEndian.readShort(source);
        m_docFileVersion = LittleEndian.readShort(source);
        m_majorVersion = (byte) source.read();
        m_minorVersion = (byte) source.read();
        m_unused = LittleEndian.readShort(source);
        // A negative length would make the array allocation throw NegativeArraySizeException, so
        // it is reported as corruption first.
        if (m_lenUserName < 0) {
            throw new FileCorruptedException();
        }
        m_ansiUserName = new byte[m_lenUserName];

        // Any count other than the full length, including -1 at end of stream, is treated as
        // corruption.
        if (source.read(m_ansiUserName) != m_lenUserName) {
            throw new FileCorruptedException();
        }

        m_relVersion = LittleEndian.readInt(source);

        // The unicode user name is only present if the record is long enough
        if (getLength() - (24 + m_lenUserName) < 2 * m_lenUserName) {
            // Here getLength() minus the 24 fixed bytes (20 before the name plus the 4-byte rel
            // version) and the one-byte name is under twice the name length; e.g. length 40, name
            // 8: 40 - 32 = 8 < 16, so the one-byte form is decoded.
            m_lastEditUser = StringUtil.getFromCompressedUnicode(
                            m_ansiUserName, 0, m_lenUserName);

        } else {
            // Two bytes per character, read straight after the rel version; m_ansiUserName is kept
            // as well.
            m_unicodeUserName = new byte[m_lenUserName * 2];
            if (source.read(m_unicodeUserName) != m_lenUserName * 2) {
                throw new FileCorruptedException();
            }
            m_lastEditUser = StringUtil.getFromUnicodeLE(m_unicodeUserName);
        }

        // The token is checked only after the whole record has been consumed, so a wrong token
        // still advances the stream past the name before the exception.
        if (m_headerToken != UNENCRYPTED_DOCUMENT
                        && m_headerToken != ENCRYPTED_DOCUMENT) {
            throw new IllegalStateException(String.format(
                            "File doesn't seem to be a PPT file. Magic Bytes = %d",
                            m_headerToken));
        }
    }

    /**
     * Parses the same layout from buffer at start, treating len as the record's total length
     * including the 8-byte header; unlike the stream constructor, the token is checked right after
     * it is read.
     */
    public CurrentUserAtom(byte[] buffer, int start, int len) {
        readHeader(buffer, start);
        int dataStart = start + 8;
        m_size = LittleEndian.getInt(buffer, dataStart);
        dataStart += 4;
        m_headerToken = LittleEndian.getInt(buffer, dataStart);
        dataStart += 4;
        if (m_headerToken != UNENCRYPTED_DOCUMENT
                        && m_headerToken != ENCRYPTED_DOCUMENT) {
            throw new IllegalStateException(String.format(
                            "File doesn't seem to be a PPT file. Magic Bytes = %d",
                            m_headerToken));
        }

        m_offsetToCurrentEdit = LittleEndian.getInt(buffer, dataStart);
        dataStart += 4;
        m_lenUserName = LittleEndian.getShort(buffer, dataStart);
        dataStart += 2;
        m_docFileVersion = LittleEndian.getShort(buffer, dataStart);
        dataStart += 2;
        m_majorVersion = buffer[dataStart];
        ++dataStart;
        m_minorVersion = buffer[dataStart];
        ++dataStart;
        m_unused = LittleEndian.getShort(buffer, dataStart);
        dataStart += 2;

        // Rejects a negative length or a name that would run past the end of buffer before any
        // name bytes are copied.
        if (m_lenUserName < 0 || dataStart + m_lenUserName > buffer.length) {
            throw new IllegalStateException(String.format(
                            "Invalid user name length = %d", m_lenUserName));
        }

        // Bytes consumed from start so far: 8 header plus 20 fixed, so always 28 here.
        int curLen = dataStart - start;

        // The rel version sits right after the one-byte name and is read only if len covers it;
        // otherwise it keeps the default 0.
        if (len >= curLen + m_lenUserName + 4) {
            m_relVersion = LittleEndian.getInt(buffer, dataStart
                            + m_lenUserName);
        }

        // Same presence test as the stream constructor, measured against len: a name of 8 needs
        // len of at least 28 + 8 + 4 + 16 = 56 for the two-byte form, so len 50 takes this
        // one-byte branch.
        if (len < curLen + m_lenUserName + 4 + 2
                        * m_lenUserName) {

            m_ansiUserName = new byte[m_lenUserName];
            System.arraycopy(buffer, dataStart, m_ansiUserName, 0,
                            m_ansiUserName.length);

            m_lastEditUser = StringUtil.getFromCompressedUnicode(
                            m_ansiUserName, 0, m_lenUserName);
        } else {
            m_ansiUserName = new byte[m_lenUserName];
            System.arraycopy(buffer, dataStart, m_ansiUserName, 0,
                            m_ansiUserName.length);
            m_unicodeUserName = new byte[m_lenUserName * 2];
            // The two-byte name starts after the one-byte name and the 4-byte rel version; its end
            // is checked against the buffer before copying.
            if (dataStart + m_ansiUserName.length + 4
                            + m_unicodeUserName.length > buffer.length) {
                throw new IllegalStateException(String.format(
                                "Invalid user name length = %d", m_lenUserName));
            }
            System.arraycopy(buffer, dataStart
                            + m_ansiUserName.length + 4, m_unicodeUserName, 0,
                            m_unicodeUserName.length);
            m_lastEditUser = StringUtil.getFromUnicodeLE(m_unicodeUserName);
        }
    }

    /**
     * Get the Size field for the CurrentUserAtom record.
     */
    public int getSize() {
        return m_size;
    }

    /**
     * Set the Size field for the CurrentUserAtom record.
     */
    public void setSize(int m_size) {
        this.m_size = m_size;
    }

    /**
     * Get the HeaderToken field for the CurrentUserAtom record.
     */
    public int getHeaderToken() {
        return m_headerToken;
    }

    /**
     * Set the HeaderToken field for the CurrentUserAtom record.
     */
    public void setHeaderToken(int m_headerToken) {
        this.m_headerToken = m_headerToken;
    }

    /**
     * Get the OffsetToCurrentEdit field for the CurrentUserAtom record.
     */
    public int getOffsetToCurrentEdit() {
        return m_offsetToCurrentEdit;
    }

    /**
     * Set the OffsetToCurrentEdit field for the CurrentUserAtom record.
     */
    public void setOffsetToCurrentEdit(int m_offsetToCurrentEdit) {
        this.m_offsetToCurrentEdit = m_offsetToCurrentEdit;
    }

    /**
     * Get the LenUserName field for the CurrentUserAtom record.
     */
    public short getLenUserName() {
        return m_lenUserName;
    }

    /**
     * Set the LenUserName field for the CurrentUserAtom record.
     */
    public void setLenUserName(short m_lenUserName) {
        this.m_lenUserName = m_lenUserName;
    }

    /**
     * Get the DocFileVersion field for the CurrentUserAtom record.
     */
    public short getDocFileVersion() {
        return m_docFileVersion;
    }

    /**
     * Set the DocFileVersion field for the CurrentUserAtom record.
     */
    public void setDocFileVersion(short m_docFileVersion) {
        this.m_docFileVersion = m_docFileVersion;
    }

    /**
     * Get the MajorVersion field for the CurrentUserAtom record.
     */
    public byte getMajorVersion() {
        return m_majorVersion;
    }

    /**
     * Set the MajorVersion field for the CurrentUserAtom record.
     */
    public void setMajorVersion(byte m_majorVersion) {
        this.m_majorVersion = m_majorVersion;
    }

    /**
     * Get the MinorVersion field for the CurrentUserAtom record.
     */
    public byte getMinorVersion() {
        return m_minorVersion;
    }

    /**
     * Set the MinorVersion field for the CurrentUserAtom record.
     */
    public void setMinorVersion(byte m_minorVersion) {
        this.m_minorVersion = m_minorVersion;
    }

    /**
     * Get the Unused field for the CurrentUserAtom record.
     */
    public short getUnused() {
        return m_unused;
    }

    /**
     * Set the Unused field for the CurrentUserAtom record.
     */
    public void setUnused(short m_unused) {
        this.m_unused = m_unused;
    }

    /**
     * Decodes the whole stored array rather than m_lenUserName bytes, so it follows whatever array
     * a setter last stored.
     */
    public String getAnsiUserNameString() {
        return StringUtil.getFromCompressedUnicode(m_ansiUserName, 0,
                        m_ansiUserName.length);
    }

    /**
     * Allocates one byte per char and updates m_lenUserName; m_lastEditUser is left as is, so
     * writeOut keeps writing the previous name.
     */
    public void setAnsiUserNameString(String ansiUserNameString) {
        m_ansiUserName = new byte[ansiUserNameString.length()];
        StringUtil.putCompressedUnicode(ansiUserNameString,
                        m_ansiUserName, 0);
        m_lenUserName = (short) m_ansiUserName.length;
    }

    /**
     * Get the AnsiUserName field for the CurrentUserAtom record.
     */
    public byte[] getAnsiUserName() {
        return m_ansiUserName;
    }

    /**
     * Set the AnsiUserName field for the CurrentUserAtom record.
     */
    public void setAnsiUserName(byte[] m_ansiUserName) {
        // The length is taken from the array, keeping m_lenUserName consistent with it.
        this.m_ansiUserName = m_ansiUserName;
        this.m_lenUserName = (short) m_ansiUserName.length;
    }

    /**
     * Get the RelVersion field for the CurrentUserAtom record.
     */
    public int getRelVersion() {
        return m_relVersion;
    }

    /**
     * Set the RelVersion field for the CurrentUserAtom record.
     */
    public void setRelVersion(int m_relVersion) {
        this.m_relVersion = m_relVersion;
    }

    public String getUnicodeUserNameString() {
        return StringUtil.getFromUnicodeLE(
                        m_unicodeUserName);
    }

    /**
     * Two bytes per char; m_lenUserName becomes the char count, e.g. "abc" gives 6 bytes and a
     * length of 3.
     */
    public void setUnicodeUserNameString(String unicodeUserNameString) {
        m_unicodeUserName = new byte[unicodeUserNameString
                        .length() * 2];
        StringUtil.putUnicodeLE(unicodeUserNameString,
                        m_unicodeUserName, 0);
        m_lenUserName = (short) (m_unicodeUserName.length / 2);
    }

    /**
     * Get the UnicodeUserName field for the CurrentUserAtom record.
     */
    public byte[] getUnicodeUserName() {
        return m_unicodeUserName;
    }

    /**
     * Set the UnicodeUserName field for the CurrentUserAtom record.
     */
    public void setUnicodeUserName(byte[] m_unicodeUserName) {
        this.m_unicodeUserName = m_unicodeUserName;
        // The byte count is halved with integer division, so an odd array of 7 bytes gives a
        // length of 3.
        this.m_lenUserName = (short) (m_unicodeUserName.length / 2);
    }

    public String getLastEditUser() {
        return m_lastEditUser;
    }

    public void setLastEditUser(String m_lastEditUser) {
        this.m_lastEditUser = m_lastEditUser;
    }

    /**
     * Builds the record in one array: 8-byte header, 20 fixed bytes, the name at one byte per
     * char, the 4-byte rel version, then the name at two bytes per char. For a 5-char name the
     * array is 8 + 24 + 15 = 47 bytes, and the length field holds 39.
     */
    public void writeOut(OutputStream out) throws IOException {
        byte[] save = new byte[8 + 6 * 4 + m_lastEditUser.length() * 3];
        System.arraycopy(atomHeader, 0, save, 0, 4);
        LittleEndian.putInt(save, 4, 6 * 4 + m_lastEditUser.length()
                        * 3);
        // The size field is written as the constant 20, not m_size.
        LittleEndian.putInt(save, 8, 20);
        System.arraycopy(headerToken, 0, save, 12, 4);
        LittleEndian.putInt(save, 16, m_offsetToCurrentEdit);
        byte[] chars = new byte[m_lastEditUser.length()];
        StringUtil.putCompressedUnicode(m_lastEditUser, chars, 0);
        LittleEndian.putShort(save, 20, (short) chars.length);
        LittleEndian.putShort(save, 22, (short) m_docFileVersion);
        save[24] = m_majorVersion;
        save[25] = m_minorVersion;
        // The two bytes after the versions are written as zero instead of m_unused.
        save[26] = 0;
        save[27] = 0;
        System.arraycopy(chars, 0, save, 28, chars.length);
        // The rel version follows the one-byte name at 28 + name length, and the two-byte name
        // follows it 4 bytes later.
        LittleEndian.putInt(save, 28 + chars.length, m_relVersion);
        byte[] unicodeChars = new byte[m_lastEditUser.length() * 2];
        StringUtil.putUnicodeLE(m_lastEditUser, unicodeChars, 0);
        System.arraycopy(unicodeChars, 0, save, 28 + chars.length + 4,
                        unicodeChars.length);
        out.write(save);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

}
