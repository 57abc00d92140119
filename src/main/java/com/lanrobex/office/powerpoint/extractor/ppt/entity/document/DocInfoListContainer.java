/*
 * Wraps a container record whose children are parsed generically and written back as they are. A
 * new instance starts with no children, and writeOut computes the header length from the
 * children's serialized size.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * View and tag settings of the document (type 2000); the children are kept as read.
 */
public class DocInfoListContainer extends RecordContainer {
	public static final int TYPE = 2000;

	public DocInfoListContainer() {
		setOptions((short) 0x000F);
		setType((short) TYPE);
	}

	public DocInfoListContainer(byte[] source, int start, int len) {
		readHeader(source, start);
		// len includes the 8-byte header, so the children span len - 8 bytes right after it: with
		// start 0 and len 48 they are bytes 8 to 47.
		m_children = Record.findChildRecords(source, start + 8, len - 8);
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
