/*
 * Parses and rewrites a record body of type 4017 made of back-to-back TextCFException10 entries,
 * with options 0. The byte constructor skips the 8-byte header and lets each entry's fillFields
 * report how many bytes it consumed. It keeps reading until those sizes add up to getLength().
 * writeOut reverses this: it writes the entries after a header whose length is filled in
 * afterwards.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class StyleTextProp10Atom extends RecordAtom {
	public static final int STYLETEXTPROP10ATOM = 0;
	public static final int TYPE = 4017;

	private TextCFException10[] m_textCFException10Set;

	public StyleTextProp10Atom() {
		this.setOptions((short) STYLETEXTPROP10ATOM);
		this.setType((short) TYPE);
		this.m_textCFException10Set = new TextCFException10[0];
	}

	public StyleTextProp10Atom(byte[] source, int start, int len) {
		readHeader(source, start);
		List arrayList = new ArrayList();
		int textCFException10AtomDataInfoSize;
		TextCFException10 textCFException10;
		TextCFException10[] textCFException10Set;
		int updateInfoSize = 8; // 头部的大小
		int recordSize = 0;
		start += updateInfoSize;
		while (recordSize < getLength()) {
			textCFException10 = new TextCFException10();
			// The returned size is the entry's byte count in the source. It advances both the read
			// position and the running total.
			textCFException10AtomDataInfoSize = textCFException10
					.fillFields(source, start);
			start += textCFException10AtomDataInfoSize;
			recordSize += textCFException10AtomDataInfoSize;
			arrayList.add(textCFException10);
		}
		textCFException10Set = new TextCFException10[arrayList.size()];
		m_textCFException10Set = (TextCFException10[]) arrayList
				.toArray(textCFException10Set);
	}

	public TextCFException10[] getTextCFException10Set() {
		return m_textCFException10Set;
	}

	public void setTextCFException10Set(
			TextCFException10[] textCFException10Set) {
		m_textCFException10Set = textCFException10Set;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		LittleEndian.putShort(getOptions(), baos);
		LittleEndian.putShort(getType(), baos);
		// Four zero bytes reserve the length field, because the body size is only known after
		// every entry has been written.
		baos.write(new byte[4]);
		if (m_textCFException10Set != null && m_textCFException10Set.length > 0) {
			for (int i = 0; i != m_textCFException10Set.length; i++) {
				m_textCFException10Set[i].writeOut(baos);
			}
		}
		byte[] contents = baos.toByteArray();
		// Bytes 4 to 7 are overwritten with the body size, which leaves out the 8-byte header.
		// Example: two entries of 6 and 10 bytes give a 24-byte buffer and a stored length of 16.
		LittleEndian.putInt(contents, 4, contents.length - 8);
		out.write(contents);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

}
