/*
 * Header-only atom of type 1002 with zero length. DocumentContainer keeps it as its last child and
 * inserts new slide lists before it.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;

import java.io.IOException;
import java.io.OutputStream;

public class EndDocumentAtom extends RecordAtom {
	public static final int TYPE = 1002;
	public static final int ENDDOCUMENT = 0;

	public EndDocumentAtom() {
		setOptions((short) 0x0000);
		setType((short) TYPE);

		setLength(0);
	}

	public EndDocumentAtom(byte[] source, int start, int len) {
		// Get the header
		readHeader(source, start);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		// Only the 8-byte header is written, because the atom has no body.
		writeOutHeader(out);
	}
}
