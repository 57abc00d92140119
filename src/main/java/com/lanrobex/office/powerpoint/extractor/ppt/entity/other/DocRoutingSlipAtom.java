package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Routing slip record: six 32-bit fields, then originator, recipient, subject and message strings,
 * then trailing bytes. All values are little-endian and follow an 8-byte record header.
 */
public class DocRoutingSlipAtom extends RecordAtom {
    public static final int DOCROUTINGSLIPATOM = 0;
    public static final int TYPE = 1030;

    private int m_docRoutingSlipLen;// documentRoutingSlip length;
    private int m_unused1;
    private int m_recipientCount;// recipient count
    private int m_currentRecipient;// the current recipient of the routing slip
    private int m_flags;// Bits of this field MUST be interpreted as follows:
    // 0: fOneAfterAnother; 1: fReturnWhenDone; 2: fTrackStatus; 4: fDocumentRouted; 5: fCycleCompleted;
    private int m_unused2;
    private DocRoutingSlipString m_originatorString;// a DocRoutingSlipString structure that specifies the originator of a routing slip.
    private DocRoutingSlipString[] m_recipientRoutingSlipStrings;
    private DocRoutingSlipString m_subjectString;// a RoutingSlipString structure that specifies the subject of the routing slip.
    private DocRoutingSlipString m_messageString;// a RoutingSlipString structure that specifies the message of the routing slip.
    private byte[] m_unused3;

    /**
     * The document is routed to the recipients one after another.
     */
    public static final int fOneAfterAnother = 0x00000001;

    /**
     * If fOneAfterAnother is 1, indicates
     * that the last recipient of the slip SHOULD send a copy of the document back to the originator once finished reading.
     * If fOneAfterAnother is 0, this flag MUST be ignored and treated as 0.
     */
    public static final int fReturnWhenDone = 0x00000002;

    /**
     * indicates that the sender has requested that they be notified when
     * the document has been delivered to a recipient.
     */
    public static final int fTrackStatus = 0x00000004;

    /**
     * If fOneAfterAnother is 0, not all recipients have received the document yet.
     * If fOneAfterAnother is 1, the document has yet to be routed again after the slip was modified by a recipient.
     */
    public static final int fDocumentRouted = 0x00000010;

    /**
     * indicates that the routing slip cycle has been completed and that no further routing activity.
     */
    public static final int fCycleCompleted = 0x00000020;

    /**
     * Empty slip with no recipients. Each string has length 0 and a one-byte array, so
     * stringLength + 1 (1) matches the array length (1) that the DocRoutingSlipString
     * constructor requires.
     */
    public DocRoutingSlipAtom() {
        setOptions((short) DOCROUTINGSLIPATOM);
        setType((short) TYPE);
        m_originatorString = new DocRoutingSlipString(DocRoutingSlipString.TYPE_ORIGINATOR,(short)0,new byte[1]);
        m_recipientRoutingSlipStrings = new DocRoutingSlipString[0];
        m_subjectString = new DocRoutingSlipString(DocRoutingSlipString.TYPE_SUBJECT,(short)0,new byte[1]);
        m_messageString = new DocRoutingSlipString(DocRoutingSlipString.TYPE_MESSAGE,(short)0, new byte[1]);
    }

    /**
     * Reads the record, header included, from recordData starting at offset.
     */

    public DocRoutingSlipAtom(byte[] recordData, int offset, int recordLen) {
        readHeader(recordData, offset);

        // Content starts after the 8-byte header, which holds a 2-byte options, a 2-byte type and
        // a 4-byte length.
        int recordContentOffset = offset + 0 + 8;
        this.m_docRoutingSlipLen = LittleEndian.getInt(recordData, recordContentOffset);
        this.m_unused1 = LittleEndian.getInt(recordData, recordContentOffset + 4);
        this.m_recipientCount = LittleEndian.getInt(recordData, recordContentOffset + 8);
        this.m_currentRecipient = LittleEndian.getInt(recordData, recordContentOffset + 12);
        this.m_flags = LittleEndian.getInt(recordData, recordContentOffset + 16);
        this.m_unused2 = LittleEndian.getInt(recordData, recordContentOffset + 20);

        // fel is the read cursor. Each string is a 2-byte type, a 2-byte length, then length + 1
        // bytes. For example, length 5 advances fel by 2 + 2 + 6 = 10.
        int fel = recordContentOffset + 24;
        this.m_originatorString = new DocRoutingSlipString();
        this.m_originatorString.setStringType(LittleEndian.getShort(recordData, fel));
        fel += 2;
        short originatorStringLength = LittleEndian.getShort(recordData, fel);
        fel += 2;
        this.m_originatorString.setStringLength(originatorStringLength);
        // The length is a signed short, so a negative value gives a negative byte count.
        // checkRange rejects that before the array is allocated.
        checkRange(recordData, fel, originatorStringLength + 1);
        byte[] temp = new byte[originatorStringLength + 1];
        System.arraycopy(recordData, fel, temp, 0, temp.length);
        fel += originatorStringLength + 1;
        this.m_originatorString.setStringByte(temp);

        // Each recipient string takes at least 4 bytes of header. Capping the count at the
        // remaining bytes / 4 stops a huge or negative count from allocating a giant array.
        if (this.m_recipientCount < 0 || this.m_recipientCount > (recordData.length - fel) / 4) {
            throw new IllegalArgumentException("recipient count exceeds the available data");
        }
        this.m_recipientRoutingSlipStrings = new DocRoutingSlipString[this.m_recipientCount];

        // The loop uses != rather than <, so it depends on the non-negative count already checked
        // above.
        for (int i = 0; i != this.m_recipientCount; i++) {
            this.m_recipientRoutingSlipStrings[i] = new DocRoutingSlipString();
            this.m_recipientRoutingSlipStrings[i].setStringType(LittleEndian.getShort(recordData, fel));
            fel += 2;
            short recipientStringLength = LittleEndian.getShort(recordData, fel);
            fel += 2;
            this.m_recipientRoutingSlipStrings[i].setStringLength(recipientStringLength);
            checkRange(recordData, fel, recipientStringLength + 1);
            byte[] temp2 = new byte[recipientStringLength + 1];
            System.arraycopy(recordData, fel, temp2, 0, temp2.length);
            fel += recipientStringLength + 1;
            this.m_recipientRoutingSlipStrings[i].setStringByte(temp2);
        }

        this.m_subjectString = new DocRoutingSlipString();
        this.m_subjectString.setStringType(LittleEndian.getShort(recordData, fel));
        fel += 2;
        short subjectStringLength = LittleEndian.getShort(recordData, fel);
        fel += 2;
        this.m_subjectString.setStringLength(subjectStringLength);
        checkRange(recordData, fel, subjectStringLength + 1);
        byte[] temp3 = new byte[subjectStringLength + 1];
        System.arraycopy(recordData, fel, temp3, 0, temp3.length);
        fel += subjectStringLength + 1;
        this.m_subjectString.setStringByte(temp3);

        this.m_messageString = new DocRoutingSlipString();
        this.m_messageString.setStringType(LittleEndian.getShort(recordData, fel));
        fel += 2;
        short messageStringLength = LittleEndian.getShort(recordData, fel);
        fel += 2;
        this.m_messageString.setStringLength(messageStringLength);
        checkRange(recordData, fel, messageStringLength + 1);
        byte[] temp4 = new byte[messageStringLength + 1];
        System.arraycopy(recordData, fel, temp4, 0, temp4.length);
        fel += messageStringLength + 1;
        this.m_messageString.setStringByte(temp4);

        /* the remaining bytes of the record after the routing slip */
        int unusedLength3 = getLength() + 8 - this.m_docRoutingSlipLen;
        checkRange(recordData, fel, unusedLength3);
        m_unused3 = new byte[unusedLength3];
        System.arraycopy(recordData, fel, m_unused3, 0, m_unused3.length);
    }

    /**
     * The check pos > data.length - length avoids the int overflow that pos + length could hit. It
     * throws when length or pos is negative, or when the range runs past the end of data.
     */
    private static void checkRange(byte[] data, int pos, int length) {
        if (length < 0 || pos < 0 || pos > data.length - length) {
            throw new IllegalArgumentException("length exceeds the available data");
        }
    }

    public int getDocRoutingSlipLen() {
        return m_docRoutingSlipLen;
    }

    public void setDocRoutingSlipLen(int m_docRoutingSlipLen) {
        this.m_docRoutingSlipLen = m_docRoutingSlipLen;
    }

    public int getUnused1() {
        return m_unused1;
    }

    public void setUnused1(int m_unused1) {
        this.m_unused1 = m_unused1;
    }

    public int getRecipientCount() {
        return m_recipientCount;
    }

    public void setRecipientCount(int m_recipientCount) {
        this.m_recipientCount = m_recipientCount;
    }

    public int getCurrentRecipient() {
        return m_currentRecipient;
    }

    public void setCurrentRecipient(int m_currentRecipient) {
        this.m_currentRecipient = m_currentRecipient;
    }

    public int getFlags() {
        return m_flags;
    }

    public void setFlags(int m_flags) {
        this.m_flags = m_flags;
    }

    /**
     * Tests the bits of the flags field selected by the mask.
     *
     * @param mask
     * @return whether any of the selected bits is set
     */
    public boolean getFlag(int mask) {
        // With a multi-bit mask this is true if any one of the selected bits is set, not all of
        // them.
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

    public  boolean getOneAfterAnother()
    {
        return getFlag(fOneAfterAnother);
    }

    public  void setOneAfterAnother(boolean value)
    {
        setFlag(fOneAfterAnother, value);
    }

    public  boolean getReturnWhenDone()
    {
        return getFlag(fReturnWhenDone);
    }

    public  void setReturnWhenDone(boolean value)
    {
        setFlag(fReturnWhenDone, value);
    }

    public  boolean getTrackStatus()
    {
        return getFlag(fTrackStatus);
    }

    public  void setTrackStatus(boolean value)
    {
        setFlag(fTrackStatus, value);
    }

    public  boolean getDocumentRouted()
    {
        return getFlag(fDocumentRouted);
    }

    public  void setDocumentRouted(boolean value)
    {
        setFlag(fDocumentRouted, value);
    }

    public  boolean getCycleCompleted()
    {
        return getFlag(fCycleCompleted);
    }

    public  void setCycleCompleted(boolean value)
    {
        setFlag(fCycleCompleted, value);
    }

    public int getUnused2() {
        return m_unused2;
    }

    public void setUnused2(int m_unused2) {
        this.m_unused2 = m_unused2;
    }

    public DocRoutingSlipString getOriginatorString() {
        return m_originatorString;
    }

    public void setOriginatorString(DocRoutingSlipString m_originatorString) {
        this.m_originatorString = m_originatorString;
    }

    public DocRoutingSlipString[] getRecipientRoutingSlipStrings() {
        return m_recipientRoutingSlipStrings;
    }

    public void setRecipientRoutingSlipStrings(DocRoutingSlipString[] m_recipientRoutingSlipStrings) {
        this.m_recipientRoutingSlipStrings = m_recipientRoutingSlipStrings;
    }

    public DocRoutingSlipString getSubjectString() {
        return m_subjectString;
    }

    public void setSubjectString(DocRoutingSlipString m_subjectString) {
        this.m_subjectString = m_subjectString;
    }

    public DocRoutingSlipString getMessageString() {
        return m_messageString;
    }

    public void setMessageString(DocRoutingSlipString m_messageString) {
        this.m_messageString = m_messageString;
    }

    public byte[] getUnused3() {
        return m_unused3;
    }

    public void setUnused3(byte[] m_unused3) {
        this.m_unused3 = m_unused3;
    }

    /**
     * Writes the record, header included, to the given stream.
     *
     * @param out
     */
    public void writeOut(OutputStream out) throws IOException {
        // The whole record is built in memory first, because the header length can only be known
        // after the variable-length strings are written.
        ByteArrayOutputStream oByteStream = new ByteArrayOutputStream();

        byte[] buffer = new byte[4];

        short options = getOptions();

        LittleEndian.putShort(buffer, 0, options);

        LittleEndian.putShort(buffer, 2, (short) getType());

        /** Save to buffer; the length is filled in once the content is known */
        oByteStream.write(buffer);
        // Four placeholder bytes for the length, overwritten at offset 4 once the content size is
        // known.
        oByteStream.write(new byte[4]);

        LittleEndian.putInt(this.m_docRoutingSlipLen, oByteStream);
        LittleEndian.putInt(this.m_unused1, oByteStream);
        LittleEndian.putInt(this.m_recipientCount, oByteStream);
        LittleEndian.putInt(this.m_currentRecipient, oByteStream);
        LittleEndian.putInt(this.m_flags, oByteStream);
        LittleEndian.putInt(this.m_unused2, oByteStream);
        this.m_originatorString.writeOut(oByteStream);
        // This writes m_recipientCount entries. The array must hold at least that many, or an
        // ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i != this.m_recipientCount; i++) {
            this.m_recipientRoutingSlipStrings[i].writeOut(oByteStream);
        }
        this.m_subjectString.writeOut(oByteStream);
        this.m_messageString.writeOut(oByteStream);
        // m_unused3 must not be null here. It is only assigned by the parsing constructor or by
        // setUnused3.
        oByteStream.write(this.m_unused3);

        byte[] b = oByteStream.toByteArray();
        // The header length excludes the 8 header bytes themselves.
        LittleEndian.putInt(b, 4, b.length - 8);
        out.write(b);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }
}
