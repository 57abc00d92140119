package com.lanrobex.office.powerpoint.extractor.ppt.entity.other;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.StyleTextProp9Atom;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The data of a programmable binary tag (type 5003): the records an application keeps under
 * its tag name, such as the PowerPoint 9 text styles.
 */
public class BinaryTagDataBlob extends RecordContainer {
	public static final int TYPE = 5003;

	public BinaryTagDataBlob() {
		setOptions((short) 0x000F);
		setType((short) TYPE);
	}

	public BinaryTagDataBlob(byte[] source, int start, int len) {
		// len is not used; the length comes from the record header.
		fillFields(source, start);
	}

	/**
	 * Reads the record at offset and returns its size with the header.
	 */
	public int fillFields(byte[] source, int offset) {
		readHeader(source, offset);
		// Limited to the bytes left after the header and never below 0: declared 200 with 50 left
		// parses 50.
		int len = Math.max(0, Math.min(getLength(), source.length - offset - 8));
		m_children = Record.findChildRecords(source, offset + 8, len);
		// The returned size uses the limited length, not the declared one.
		return 8 + len;
	}

	public StyleTextProp9Atom getStyleTextProp9Atom() {
		// Only direct children are searched; the first match wins, and null means none.
		for (Record r : m_children) {
			if (r instanceof StyleTextProp9Atom) {
				return (StyleTextProp9Atom) r;
			}
		}
		return null;
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOut(getOptions(), getType(), m_children, out);
	}
}
