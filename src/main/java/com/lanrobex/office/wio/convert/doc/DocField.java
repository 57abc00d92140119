package com.lanrobex.office.wio.convert.doc;

/**
 * A field being read: its field code as gathered so far and whether its separator has been
 * reached (the result follows it).
 */
public class DocField {
	/**
	 * Empty rather than null, so characters of the code can be appended at once.
	 */
	public String _formula = "";
	public boolean _separated;
}
