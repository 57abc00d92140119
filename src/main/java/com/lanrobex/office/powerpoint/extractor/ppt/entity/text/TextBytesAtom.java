/*
 * Holds a text record of type 4008 as raw bytes and decodes them with
 * StringUtil.getFromCompressedUnicode. The byte constructor copies getLength() bytes after the
 * 8-byte header and caches the decoded string once.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.StringUtil;

import java.io.IOException;
import java.io.OutputStream;

public class TextBytesAtom extends RecordAtom {
	public static final int TEXTBYTESATOM = 0;
	public static final int TYPE = 4008;

	private byte[] m_text;
	private String m_textString;

	public TextBytesAtom() {
		this.setOptions((short) TEXTBYTESATOM);
		this.setType((short) TYPE);
		this.m_text = new byte[0];
	}

	public TextBytesAtom(byte[] source, int start, int len) {
		readHeader(source, start);
		int offset = 8;
		m_text = new byte[getLength()];
		System.arraycopy(source, start + offset, m_text, 0, m_text.length);
		// setText does not refresh this cached value. getTextString keeps the parsed text, while
		// getText decodes the current bytes on every call. After the no-argument constructor the
		// cached value stays null.
		m_textString = getText();
	}

	public String getText() {
		return StringUtil.getFromCompressedUnicode(m_text, 0, m_text.length);
	}

	public void setText(byte[] text) {
		m_text = text;
		this.setLength(m_text.length);
	}

	public String getTextString() {
		return m_textString;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeLittleEndian(getOptions(), out);
		writeLittleEndian(getType(), out);
		// The length is taken from m_text.length at write time, so it matches the bytes written
		// after it.
		writeLittleEndian(m_text.length, out);
		out.write(m_text);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

}
