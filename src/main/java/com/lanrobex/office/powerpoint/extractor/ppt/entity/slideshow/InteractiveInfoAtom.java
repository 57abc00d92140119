package com.lanrobex.office.powerpoint.extractor.ppt.entity.slideshow;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.InteractiveInfoAction;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.InteractiveInfoJump;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.LinkTo;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.OLEVerb;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * [MS-PPT].pdf : recType: RT_InteractiveInfoAtom; recontains: None.
 * 
 */
public class InteractiveInfoAtom extends RecordAtom implements
		InteractiveInfoAction, OLEVerb, InteractiveInfoJump, LinkTo {
	/**
	 * Record type used in the header and by getRecordType.
	 */
	public static final int TYPE = 4083;

	public static final int INTERACTIVEINFOATOM = 0;

	private int m_soundIdRef;
	private int m_exHyperlinkIdRef;
	private byte m_action;
	private byte m_oleVerb;
	private byte m_jump;
	private byte m_flags;
	private byte m_hyperlinkType;
	private byte[] m_unused;

	/**
	 * Fields other than the padding default to zero; the fixed length of 16 is 4 + 4 + 5 single
	 * bytes + 3 padding bytes.
	 */
	public InteractiveInfoAtom() {
		setOptions((short) 0);
		setType((short) TYPE);
		setLength(16);
		m_unused = new byte[3];
		for (int i = 0; i != m_unused.length; i++)
			m_unused[i] = 0;
	}

	/**
	 * Body offsets are relative to the 8-byte header, so for example the flags byte sits at start
	 * + 19. Needs 24 bytes from start; len is not used.
	 */
	public InteractiveInfoAtom(byte[] source, int start, int len) {
		// Get the header
		readHeader(source, start);
		// Get the contents
		m_soundIdRef = LittleEndian.getInt(source, start + 0 + 8);
		m_exHyperlinkIdRef = LittleEndian.getInt(source, start + 4 + 8);
		m_action = source[start + 8 + 8];
		m_oleVerb = source[start + 9 + 8];
		m_jump = source[start + 10 + 8];
		m_flags = source[start + 11 + 8];
		m_hyperlinkType = source[start + 12 + 8];
		m_unused = new byte[3];
		// The three trailing bytes are kept as read so they are written back unchanged.
		System.arraycopy(source, start + 13 + 8, m_unused, 0, m_unused.length);
	}

	/**
	 * soundIdRef (4 bytes): Reference to the slide's SoundCollectionAtom record (section 2.4.15.1).
	 */
	public int getSoundIdRef() {
		return m_soundIdRef;
	}

	public void setSoundIdRef(int soundIdRef) {
		m_soundIdRef = soundIdRef;
	}

	/**
	 * exHyperlinkIdRef (4 bytes): A PersistIdRef ([MS-DOCFILE] section 2.1.4) value that
	 * specifies the relative record number of an ExObjListAtom record.
	 */
	public int getExHyperlinkIdRef() {
		return m_exHyperlinkIdRef;
	}

	public void setExHyperlinkIdRef(int exHyperlinkIdRef) {
		m_exHyperlinkIdRef = exHyperlinkIdRef;
	}

	/**
	 * action (1 byte): An unsigned integer that specifies an InteractiveInfo's
	 * InteractiveInfoAction value.
	 */
	public byte getAction() {
		return m_action;
	}

	public void setAction(byte action) {
		m_action = action;
	}

	/**
	 * oleVerb (1 byte): An unsigned integer that specifies an InteractiveInfo's OLEVerb value.
	 */
	public byte getOleVerb() {
		return m_oleVerb;
	}

	public void setOleVerb(byte oleVerb) {
		m_oleVerb = oleVerb;
	}

	/**
	 * jump (1 byte): An unsigned integer that specifies an InteracitveInfo's
	 * InteractiveInfoJump value.
	 */
	public byte getJump() {
		return m_jump;
	}

	public void setJump(byte jump) {
		m_jump = jump;
	}

	/**
	 * flags (1 byte): A value that specifies interactive link state or information. This value
	 * MUST contain false (0) or a combination of the following values; when multiple values of
	 * this table have been specified, they MUST be separated by the bitwise OR (|) operator.
	 */
	public byte getFlags() {
		return m_flags;
	}

	public void setFlags(byte flags) {
		m_flags = flags;
	}

	/**
	 * True if any bit of the mask is set, not all of them.
	 */
	public boolean getFlag(int mask) {
		return ((mask & getFlags()) != 0);
	}

	/**
	 * Clears or sets only the bits in the mask; the cast to byte drops anything above the low 8
	 * bits.
	 */
	public void setFlag(int mask, boolean set) {
		byte flags = getFlags();
		flags = set ? (byte) (flags | mask) : (byte) (flags & (~mask));
		setFlags(flags);
	}

	public final static int fAnimated = 0x01;

	public boolean isAnimated() {
		return getFlag(fAnimated);
	}

	public void setAnimated(boolean value) {
		setFlag(fAnimated, value);
	}

	public final static int fStopSound = 0x02;

	public boolean isStopSound() {
		return getFlag(fStopSound);
	}

	public void setStopSound(boolean value) {
		setFlag(fStopSound, value);
	}

	public final static int fCustomShowReturn = 0x04;

	public boolean isCustomShowReturn() {
		return getFlag(fCustomShowReturn);
	}

	public void setCustomShowReturn(boolean value) {
		setFlag(fCustomShowReturn, value);
	}

	public final static int fVisited = 0x08;

	public boolean isVisited() {
		return getFlag(fVisited);
	}

	public void setVisited(boolean value) {
		setFlag(fVisited, value);
	}

	/**
	 * hyperlinkType (1 byte): An unsigned integer that specifies the type of interactive link
	 * represented by this structure. MUST be one of the values of the LinkTo ABNF Rule defined
	 * in section 2.12.7.
	 */
	public byte getHyperlinkType() {
		return m_hyperlinkType;
	}

	public void setHyperlinkType(byte hyperlinkType) {
		m_hyperlinkType = hyperlinkType;
	}

	/**
	 * unused (3 bytes): An unsigned integer that is not used and MUST be ignored.
	 */
	public byte[] getUnused() {
		return m_unused;
	}

	public void setUnused(byte[] unused) {
		m_unused = unused;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom#writeOut(java.io.OutputStream)
	 */
	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOutHeader(out);

		writeLittleEndian(m_soundIdRef, out);
		writeLittleEndian(m_exHyperlinkIdRef, out);
		out.write(m_action);
		out.write(m_oleVerb);
		out.write(m_jump);
		out.write(m_flags);
		out.write(m_hyperlinkType);
		// writeOut assumes this array stays 3 bytes long; a different length from setUnused
		// changes the body size without updating the header length.
		out.write(m_unused);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

}
