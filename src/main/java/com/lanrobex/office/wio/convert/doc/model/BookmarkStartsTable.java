/*
 * PLC of bookmark start positions whose entries are BKF records, each holding the index of its end
 * limit. BKF reads and writes each entry itself.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

/**
 * The start positions of the bookmarks, each with a BKF entry.
 * @see BKF
 */

public class BookmarkStartsTable extends PLCTable<BKF> {

	public BookmarkStartsTable() {

	}

	public BookmarkStartsTable(OLEStream stream, int size) throws IOException {
		super(stream, size);
	}

	@Override
	protected synchronized BKF loadSingleData(OLEStream stream) throws IOException {
		return new BKF(stream);
	}

	@Override
	protected synchronized int writeSingleData(OLEOutputStream2 out, BKF data) throws IOException {
		return data.write(out);
	}

	/**
	 * Matches the 4 bytes that BKF.write writes and reports for each entry.
	 */
	@Override
	public int getDataSize() {
		return 4;
	}

}
