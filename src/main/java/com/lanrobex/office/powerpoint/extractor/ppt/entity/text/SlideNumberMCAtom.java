package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The SlideNumberMCAtom specifies a marker inside the text that indicates
 * where the SlideNumber field MUST be located.
 *
 */
public class SlideNumberMCAtom extends RecordAtom {

	public static final int TYPE = 0x0FD8;

	public static final int SLIDENUMBERMCATOM = 0;

	private int m_textPosition;

	/**
	 * Constructs a new SlideNumberMCAtom
	 */
	public SlideNumberMCAtom() {
		super();
		setOptions((short) 0x0000);
		setType((short) TYPE);
		// The body is a single 4-byte text position.
		setLength(0x00000004);
	}

	/**
	 * Constructs the SlideNumberMCAtom from the specified parameters.
	 * @param source The source of byte array that holds the record information.
	 * @param startIndex The start index into the byte array.
	 * @param recordSize The maximum number of bytes available from startoffset.
	 */
	public SlideNumberMCAtom(byte[] source, int startIndex, int recordSize) {
		super();
		readHeader(source, startIndex);
		// The text position is read directly after the 8-byte record header.
		m_textPosition = LittleEndian.getInt(source, startIndex + 8);
	}

	/**
	 * Gets the TextPosition of this atom.
	 * @return The TextPosition of this atom.
	 */
	public int getTextPosition() {
		return m_textPosition;
	}

	/**
	 * Sets the TextPosition of this atom.
	 * @param position The TextPosition of this atom.
	 */
	public void setTextPosition(int position) {
		m_textPosition = position;
	}

	/**
	 * Writes out the SlideNumberMCAtom using the specified output stream.
	 * @param stream The output stream to use for storage.
	 * @throws IOException If an error occur.
	 */
	@Override
	public void writeOut(OutputStream stream) throws IOException {
		writeOutHeader(stream);
		// Only the text position is written, matching the declared length of 4.
		writeLittleEndian(m_textPosition, stream);
	}

	/**
	 * Returns the SlideNumberMCAtom record type.
	 * @return The SlideNumberMCAtom record type.
	 */
	@Override
	public long getRecordType() {
		return TYPE;
	}
}
