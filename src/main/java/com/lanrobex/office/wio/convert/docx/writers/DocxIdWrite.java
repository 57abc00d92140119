package com.lanrobex.office.wio.convert.docx.writers;

/**
 * The next id of a tracked change (rPrChange, pPrChange, sectPrChange) in the part being written.
 */
public final class DocxIdWrite {
	/**
	 * Static, so one counter is shared by every writer in the process.
	 */
	public static int id;

	private DocxIdWrite() {
	}
}
