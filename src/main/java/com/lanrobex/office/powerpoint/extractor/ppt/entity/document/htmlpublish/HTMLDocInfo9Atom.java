/*
 * Holds a fixed 16-byte record body of web-publishing settings: two ints, a short, four single
 * bytes and a trailing short. One constructor reads these little-endian from a byte array, and
 * writeOut writes them back in the same order. The default constructor instead starts from zeroed
 * fields and a header with type 6011 and length 16. The single flags byte packs seven boolean
 * options, and each is/set pair goes through getFlag and setFlag to test or change one bit mask,
 * so all boolean state lives in m_flags.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.htmlpublish;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.WebFrameColors;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.WebOutput;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.WebScreenSize;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The HTMLDocInfo9Atom.
 * 
 */
public class HTMLDocInfo9Atom extends RecordAtom implements WebFrameColors,
		WebScreenSize, WebOutput {
	public static final int TYPE = 6011;
	public static final int HTMLDOCINFO9ATOM = 0;
	/**
	 * Bit masks into m_flags, one distinct bit each from 1 up to 64, so no named option addresses
	 * the top bit of the byte.
	 */
	public static final int fShowFrame = 1;
	public static final int fResizeGraphics = 2;
	public static final int fOrganizeInFolder = 4;
	public static final int fUseLongFileNames = 8;
	public static final int fRelyOnVML = 16;
	public static final int fAllowPNG = 32;
	public static final int fShowSlideAnimation = 64;

	private int m_unused1;
	private int m_encoding;
	private short m_frameColorType;
	private byte m_screenSize;
	private byte m_unused2;
	private byte m_outputType;
	private byte m_flags;
	private short m_unused3;

	public HTMLDocInfo9Atom() {
		setOptions((short) 0);
		setType((short) 6011);
		// 16 is the body size that writeOut produces after the header: 4 + 4 + 2 + 1 + 1 + 1 + 1 +
		// 2.
		setLength(16);
	}

	/**
	 * Fields are read at fixed offsets after the 8-byte header, so atomData must hold at least
	 * offset + 24 bytes; recordLength does not change how much is read.
	 */
	public HTMLDocInfo9Atom(byte[] atomData, int offset, int recordLength) {
		readHeader(atomData, offset);
		// skip the 8-byte record header
		int pos = offset + 8;

		m_unused1 = LittleEndian.getInt(atomData, pos);
		pos += 4;

		m_encoding = LittleEndian.getInt(atomData, pos);
		pos += 4;

		m_frameColorType = LittleEndian.getShort(atomData, pos);
		pos += 2;

		// Single-byte fields are taken as raw signed bytes, so values above 127 come back negative
		// from their getters.
		m_screenSize = atomData[pos];
		pos++;

		m_unused2 = atomData[pos];
		pos++;

		m_outputType = atomData[pos];
		pos++;

		m_flags = atomData[pos];
		pos++;

		m_unused3 = LittleEndian.getShort(atomData, pos);
	}

	public int getUnused1() {
		return m_unused1;
	}

	public void setUnused1(int unused1) {
		m_unused1 = unused1;
	}

	public int getEncoding() {
		return m_encoding;
	}

	public void setEncoding(int encoding) {
		m_encoding = encoding;
	}

	public short getFrameColorType() {
		return m_frameColorType;
	}

	public void setFrameColorType(short frameColorType) {
		m_frameColorType = frameColorType;
	}

	public byte getScreenSize() {
		return m_screenSize;
	}

	public void setScreenSize(byte screenSize) {
		m_screenSize = screenSize;
	}

	public byte getUnused2() {
		return m_unused2;
	}

	public void setUnused2(byte unused2) {
		m_unused2 = unused2;
	}

	public byte getOutputType() {
		return m_outputType;
	}

	public void setOutputType(byte outputType) {
		m_outputType = outputType;
	}

	public byte getFlags() {
		return m_flags;
	}

	public void setFlags(byte flags) {
		m_flags = flags;
	}

	public boolean isShowFrame() {
		return getFlag(fShowFrame);
	}

	public void setShowFrame(boolean flag) {
		setFlag(fShowFrame, flag);
	}

	public boolean isResizeGraphics() {
		return getFlag(fResizeGraphics);
	}

	public void setResizeGraphics(boolean flag) {
		setFlag(fResizeGraphics, flag);
	}

	public boolean isOrganizeInFolder() {
		return getFlag(fOrganizeInFolder);
	}

	public void setOrganizeInFolder(boolean flag) {
		setFlag(fOrganizeInFolder, flag);
	}

	public boolean isUseLongFileNames() {
		return getFlag(fUseLongFileNames);
	}

	public void setUseLongFileNames(boolean flag) {
		setFlag(fUseLongFileNames, flag);
	}

	public boolean isRelyOnVML() {
		return getFlag(fRelyOnVML);
	}

	public void setRelyOnVML(boolean flag) {
		setFlag(fRelyOnVML, flag);
	}

	public boolean isAllowPNG() {
		return getFlag(fAllowPNG);
	}

	public void setAllowPNG(boolean flag) {
		setFlag(fAllowPNG, flag);
	}

	public boolean isShowSlideAnimation() {
		return getFlag(fShowSlideAnimation);
	}

	public void setShowSlideAnimation(boolean flag) {
		setFlag(fShowSlideAnimation, flag);
	}

	/**
	 * A mask covering several bits returns true if any one of them is set in m_flags.
	 */
	public boolean getFlag(int mask) {
		return (mask & getFlags()) != 0;
	}

	public void setFlag(int mask, boolean value) {
		byte flags = getFlags();
		// Setting ORs the mask in and clearing ANDs with its complement, leaving other bits as
		// they were; with flags 5, setFlag(2, true) gives 7 and setFlag(4, false) gives 1.
		setFlags(value ? (byte) (mask | flags) : (byte) (~mask & flags));
	}

	public short getUnused3() {
		return m_unused3;
	}

	public void setUnused3(short unused3) {
		m_unused3 = unused3;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		// The write order must match the parsing constructor, so a record written here reads back
		// to the same field values.
		writeOutHeader(out);
		writeLittleEndian(m_unused1, out);
		writeLittleEndian(m_encoding, out);
		writeLittleEndian(m_frameColorType, out);
		out.write(m_screenSize);
		out.write(m_unused2);
		out.write(m_outputType);
		out.write(m_flags);
		writeLittleEndian(m_unused3, out);
	}

	@Override
	public long getRecordType() {
		// Same value as TYPE and as the type the default constructor sets.
		return 6011;
	}
}
