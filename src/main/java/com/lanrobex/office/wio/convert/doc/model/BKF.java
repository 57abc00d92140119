package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

/**
 * A bookmark first limit.
 * @see BookmarkStartsTable
 */
public class BKF {

	/**
	 * A 16-bit unsigned integer that specifies the index of the ending
	 * limit of the bookmark.
	 */
	int _endIndex;

	/**
	 * A 16-bit value holding the bookmark flags.
	 */
	short _bkc;

	/**
	 * The flags stay zero; write never emits them.
	 */
	public BKF(int endIndex) {
		_endIndex = endIndex;
	}

	public BKF(OLEStream reader) throws IOException {
		_endIndex = reader.getUShort();
		_bkc = reader.getShort();
	}

	public int getEndIndex() {
		return _endIndex;
	}

	/**
	 * Writes the end index and zero flags, dropping any _bkc that was read. The 4 returned must
	 * equal BookmarkStartsTable.getDataSize.
	 */
	public int write(OLEOutputStream2 out) throws IOException {
		out.putUShort(_endIndex);
		out.putUShort(0);
		return 4;
	}

}
