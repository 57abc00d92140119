/*
 * Bookmark end positions; the class adds no fields or methods and hands the stream and byte count
 * to PLCTableBase.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.OLEStream;

import java.io.IOException;

/**
 * @see BookmarkStartsTable
 */
public class BookmarkEndsTable extends PLCTableBase {

	public BookmarkEndsTable() {

	}

	public BookmarkEndsTable(OLEStream stream, int lcbBookmarkEnd) throws IOException {
		super(stream, lcbBookmarkEnd);
	}

}
