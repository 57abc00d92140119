/*
 * Names, as constants, of the document, table and data streams inside a Word binary file.
 */
package com.lanrobex.office.wio.convert.doc;

public class StreamNames {

	public static final String WORD_DOCUMENT = "WordDocument";

	public static final String TABLE_0 = "0Table";

	public static final String TABLE_1 = "1Table";

	public static final String DATA = "Data";

}
