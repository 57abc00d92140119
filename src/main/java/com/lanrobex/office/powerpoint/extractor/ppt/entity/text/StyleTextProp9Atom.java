/*
 * Parses and rewrites a record of type 4012 whose body repeats a triple of TextPFException9,
 * TextCFException9 and TextSIException, each triple kept as one StyleTextProp9. The byte
 * constructor skips the 8-byte header and reads triples until the consumed byte count reaches
 * getLength(). writeOut serialises the triples after a header whose length is patched in last.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class StyleTextProp9Atom extends RecordAtom {
	public static final int STYLETEXTPROP9ATOM = 0;
	public static final int TYPE = 4012;

	private StyleTextProp9[] m_styleTextProp9Set;

	public StyleTextProp9Atom() {
		this.setOptions((short) STYLETEXTPROP9ATOM);
		this.setType((short) TYPE);
		this.m_styleTextProp9Set = new StyleTextProp9[0];
	}

	public StyleTextProp9Atom(byte[] source, int start, int len) {
		readHeader(source, start);
		List arrayList = new ArrayList();
		TextPFException9 textPFException9;
		int textPFException9AtomDataInfoSize;
		TextCFException9 textCFException9;
		int textCFException9AtomDataInfoSize;
		TextSIException textSIException;
		int textSIExceptionAtomDataInfoSize;
		int updateInfoSize = 8; // 头部的大小
		int recordSize = 0;
		start += updateInfoSize;
		// The length is only checked between triples, so each pass always reads all three parts.
		// The body is therefore expected to hold whole triples.
		while (recordSize < getLength()) {
			textPFException9 = new TextPFException9();
			// Each fillFields returns the bytes it consumed. That value advances both the read
			// position and the running total before the next part is parsed. Example: parts of 4,
			// 6 and 2 bytes move start forward by 12 and make recordSize 12.
			textPFException9AtomDataInfoSize = textPFException9.fillFields(
					source, start);
			recordSize += textPFException9AtomDataInfoSize;
			start += textPFException9AtomDataInfoSize;
			textCFException9 = new TextCFException9();
			textCFException9AtomDataInfoSize = textCFException9.fillFields(
					source, start);
			recordSize += textCFException9AtomDataInfoSize;
			start += textCFException9AtomDataInfoSize;
			textSIException = new TextSIException();
			textSIExceptionAtomDataInfoSize = textSIException.fillFields(source,
					start);
			recordSize += textSIExceptionAtomDataInfoSize;
			start += textSIExceptionAtomDataInfoSize;
			arrayList.add(new StyleTextProp9(textPFException9,
					textCFException9, textSIException));
		}
		StyleTextProp9[] textProps9Set = new StyleTextProp9[arrayList.size()];
		m_styleTextProp9Set = (StyleTextProp9[]) arrayList
				.toArray(textProps9Set);
	}

	public StyleTextProp9[] getStyleTextProp9Set() {
		return m_styleTextProp9Set;
	}

	public void setStyleTextProp9Set(StyleTextProp9[] textProp9Set) {
		m_styleTextProp9Set = textProp9Set;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		LittleEndian.putShort(getOptions(), baos);
		LittleEndian.putShort(getType(), baos);
		// Reserves the four length bytes, which are overwritten once the body size is known.
		baos.write(new byte[4]);
		if (m_styleTextProp9Set != null && m_styleTextProp9Set.length > 0) {
			for (int i = 0; i != m_styleTextProp9Set.length; i++) {
				m_styleTextProp9Set[i].writeOut(baos);
			}
		}
		byte[] contents = baos.toByteArray();
		// The length leaves out the 8-byte header. Example: one 12-byte triple makes a 20-byte
		// buffer and a stored length of 12.
		LittleEndian.putInt(contents, 4, contents.length - 8);
		out.write(contents);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

}
