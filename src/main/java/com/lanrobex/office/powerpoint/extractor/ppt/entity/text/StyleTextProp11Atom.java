/*
 * Parses and rewrites a record of type 4022 whose body is a run of TextSIException entries, each
 * wrapped in a StyleTextProp11. The byte constructor skips the 8-byte header and reads entries
 * until the bytes they report consuming reach getLength(). writeOut writes options and type, then
 * a placeholder length, then each wrapper's bytes. It patches the length from the final buffer
 * size.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class StyleTextProp11Atom extends RecordAtom {
	public static final int STYLETEXTPROP11ATOM = 0;
	public static final int TYPE = 4022;

	private StyleTextProp11[] m_styleTextProp11Set;

	public StyleTextProp11Atom() {
		this.setOptions((short) STYLETEXTPROP11ATOM);
		this.setType((short) TYPE);
		this.m_styleTextProp11Set = new StyleTextProp11[0];
	}

	public StyleTextProp11Atom(byte[] source, int start, int len) {
		readHeader(source, start);
		List<StyleTextProp11> arrayList = new ArrayList<StyleTextProp11>();
		int updateInfoSize = 8; // 头部的大小
		int recordSize = 0;
		start += updateInfoSize;
		while (recordSize < getLength()) {
			TextSIException textSIException = new TextSIException();
			// updateInfoSize is reused here. After the header skip it holds the byte size of the
			// entry just read, which moves both the read position and the running total.
			updateInfoSize = textSIException.fillFields(source, start);
			recordSize += updateInfoSize;
			start += updateInfoSize;
			arrayList.add(new StyleTextProp11(textSIException));
		}
		m_styleTextProp11Set = arrayList.toArray(new StyleTextProp11[arrayList
				.size()]);
	}

	public StyleTextProp11[] getStyleTextProp11Set() {
		return m_styleTextProp11Set;
	}

	public void setStyleTextProp11Set(StyleTextProp11[] textProp11Set) {
		m_styleTextProp11Set = textProp11Set;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		LittleEndian.putShort(getOptions(), baos);
		LittleEndian.putShort(getType(), baos);
		// Placeholder for the length, which is only known once all entries are written.
		baos.write(new byte[4]);
		if (m_styleTextProp11Set != null && m_styleTextProp11Set.length > 0) {
			for (int i = 0; i != m_styleTextProp11Set.length; i++) {
				m_styleTextProp11Set[i].writeOut(baos);
			}
		}
		byte[] contents = baos.toByteArray();
		// The stored length is the buffer size minus the 8 header bytes. An empty or null set
		// gives a 8-byte buffer and a stored length of 0.
		LittleEndian.putInt(contents, 4, contents.length - 8);
		out.write(contents);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

}
