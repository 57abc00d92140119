package com.lanrobex.office.OOXML;

/**
 * A namespace URI a parser wants to recognise and the id its handlers ask for it by. An entry with
 * a null URI only ends a table.
 */
public class InterestingNameSpaces {
	public final String _uri;
	public final int _id;

	public InterestingNameSpaces(String uri, int id) {
		// A later entry with the same id or URI replaces the earlier one in the parser's lookups.
		_uri = uri;
		_id = id;
	}
}
