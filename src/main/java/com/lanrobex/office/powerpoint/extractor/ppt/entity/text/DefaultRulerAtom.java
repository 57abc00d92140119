/*
 * Wraps a TextRuler taken from the record body; both parsing and writing pass the body to
 * TextRuler, and writeOut fills in the header length afterwards.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DefaultRulerAtom extends RecordAtom {

	private TextRuler m_textRuler;
	public static final int DEFAULTRULERATOM = 0;
	public static final int TYPE = 4011;

	public DefaultRulerAtom() {
		this.setOptions((short) DEFAULTRULERATOM);
		this.setType((short) TYPE);
		m_textRuler = new TextRuler();
	}

	public DefaultRulerAtom(byte[] source, int start, int len) {
		readHeader(source, start);
		// The body starts after the 8-byte header, and the header's length, not len, sets its
		// size.
		m_textRuler = new TextRuler(source, start + 8, this.getLength());
	}

	public TextRuler getTextRuler() {
		return m_textRuler;
	}

	public void setTextRuler(TextRuler textRuler) {
		this.m_textRuler = textRuler;
	}

	@Override
	public void writeOut(OutputStream stream) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		LittleEndian.putShort(this.getOptions(), b);
		LittleEndian.putShort(this.getType(), b);
		// These four bytes reserve the length slot, which is patched once the ruler has written.
		// The stored length therefore always equals the ruler's byte count, whatever getLength
		// held.
		b.write(new byte[4]);

		m_textRuler.writeOut(b);

		byte[] bs = b.toByteArray();
		LittleEndian.putInt(bs, 4, bs.length - 8);
		stream.write(bs);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
};
