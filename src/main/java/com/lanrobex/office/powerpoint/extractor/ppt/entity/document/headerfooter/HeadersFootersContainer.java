package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.headerfooter;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Header and footer settings and texts of slides (instance 3) or notes (instance 4) (type 4057); the children are kept as read.
 */
public class HeadersFootersContainer extends RecordContainer {
	public static final int TYPE = 4057;

	public HeadersFootersContainer() {
		setOptions((short) 0x000F);
		setType((short) TYPE);
	}

	public HeadersFootersContainer(byte[] source, int start, int len) {
		readHeader(source, start);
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
