package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;
import com.lanrobex.office.powerpoint.extractor.ppt.util.StringUtil;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The RTFDateTimeMCAtom specifies a marker inside the text that indicates
 * where the datetime field MUST be located.
 *
 */
public class RTFDateTimeMCAtom extends RecordAtom {

	public static final int TYPE = 0x1015;

	public static final int RTFDATETIMEMCATOM = 0;

	private int m_textPosition;

	private byte[] m_format;

	/**
	 * Constructs a new RTFDateTimeMCAtom
	 */
	public RTFDateTimeMCAtom() {
		super();
		setOptions((short) 0x0000);
		setType((short) TYPE);
		// Length 0x84 is 132 bytes: a 4-byte text position plus a 128-byte format buffer.
		setLength(0x00000084);
		// A new buffer is zero-filled by Java already; the explicit loop leaves it unchanged.
		m_format = new byte[128];
		for (int i = 0; i != m_format.length; ++i) {
			m_format[i] = 0x00;
		}
	}

	/**
	 * Constructs the RTFDateTimeMCAtom from the specified parameters.
	 * @param source The source of byte array that holds the record information.
	 * @param startIndex The start index into the byte array.
	 * @param recordSize The maximum number of bytes available from startoffset.
	 */
	public RTFDateTimeMCAtom(byte[] source, int startIndex, int recordSize) {
		super();
		int counter = 0;
		readHeader(source, startIndex);
		m_textPosition = LittleEndian.getInt(source, startIndex + counter + 8);
		counter += 4;
		m_format = new byte[128];
		// Copies a fixed 128 bytes after the text position regardless of the header length, so the
		// source must hold at least startIndex + 140 bytes.
		System.arraycopy(source, startIndex + counter + 8, m_format, 0, m_format.length);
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
	 * Gets the Format of this atom.
	 * @return The Format of this atom.
	 */
	public String getFormat() {
		// The 128 bytes are decoded as UTF-16LE, giving up to 64 characters including any trailing
		// zero characters.
		return StringUtil.getFromUnicodeLE(m_format, 0, m_format.length);
	}

	/**
	 * Sets the Format of this atom.
	 * @param format The Format of this atom.
	 */
	public void setFormat(byte[] format) {
		// The array is stored as given; its size is not checked against 128, so a different size
		// changes what writeOut emits but not the length set in the header.
		m_format = format;
	}

	/**
	 * Writes out the RTFDateTimeMCAtom using the specified output stream.
	 * @param stream The output stream to use for storage.
	 * @throws IOException If an error occur.
	 */
	@Override
	public void writeOut(OutputStream stream) throws IOException {
		writeOutHeader(stream);
		writeLittleEndian(m_textPosition, stream);
		// Writes the format bytes as stored, after the header and the 4-byte text position.
		stream.write(m_format);
	}

	/**
	 * Returns the RTFDateTimeMCAtom record type.
	 * @return The RTFDateTimeMCAtom record type.
	 */
	@Override
	public long getRecordType() {
		return TYPE;
	}
}
