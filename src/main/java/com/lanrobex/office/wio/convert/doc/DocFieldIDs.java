/*
 * Maps the keyword at the start of a Word field code to its numeric field type id. The table is
 * built once, when the class loads, from alternating keyword and id strings. getFieldID trims the
 * code and picks its first word before the lookup.
 */
package com.lanrobex.office.wio.convert.doc;

import java.util.HashMap;
import java.util.Locale;

/**
 * Field type ids (flt) of Word binary documents, by the field code's keyword.
 */
public final class DocFieldIDs {
	/** A field code whose keyword is not known. */
	private static final byte UNKNOWN = 1;
	/**
	 * Keywords are stored upper-case; lookups in getFieldID upper-case the word first, so matching
	 * ignores case.
	 */
	private static final HashMap<String, Byte> IDS = new HashMap<String, Byte>();

	static {
		// The entries alternate: an even index holds a keyword and the next index holds its id as
		// decimal text.
		String[] pairs = {
			"REF", "3", "FTNREF", "5", "SET", "6", "IF", "7", "INDEX", "8", "XE", "4", "TC", "9",
			"STYLEREF", "10", "RD", "11", "SEQ", "12", "TOC", "13", "INFO", "14", "TITLE", "15", "SUBJECT", "16",
			"AUTHOR", "17", "KEYWORDS", "18", "COMMENTS", "19", "LASTSAVEDBY", "20", "CREATEDATE", "21",
			"SAVEDATE", "22", "PRINTDATE", "23", "REVNUM", "24", "EDITTIME", "25", "NUMPAGES", "26",
			"NUMWORDS", "27", "NUMCHARS", "28", "FILENAME", "29", "TEMPLATE", "30", "DATE", "31", "TIME", "32",
			"PAGE", "33", "=", "34", "QUOTE", "35", "INCLUDE", "36", "PAGEREF", "37", "ASK", "38",
			"FILLIN", "39", "DATA", "40", "NEXT", "41", "NEXTIF", "42", "SKIPIF", "43", "MERGEREC", "44",
			"DDE", "45", "DDEAUTO", "46", "GLOSSARY", "47", "PRINT", "48", "EQ", "49", "GOTOBUTTON", "50",
			"MACROBUTTON", "51", "AUTONUMOUT", "52", "AUTONUMLGL", "53", "AUTONUM", "54", "IMPORT", "55",
			"LINK", "56", "SYMBOL", "57", "EMBED", "58", "MERGEFIELD", "59", "USERNAME", "60",
			"USERINITIALS", "61", "USERADDRESS", "62", "BARCODE", "63", "DOCVARIABLE", "64", "SECTION", "65",
			"SECTIONPAGES", "66", "INCLUDEPICTURE", "67", "INCLUDETEXT", "68", "FILESIZE", "69",
			"FORMTEXT", "70", "FORMCHECKBOX", "71", "NOTEREF", "72", "TOA", "73", "TA", "74", "MERGESEQ", "75",
			"AUTOTEXT", "79", "COMPARE", "80", "ADDIN", "81", "FORMDROPDOWN", "83", "ADVANCE", "84",
			"DOCPROPERTY", "85", "CONTROL", "87", "HYPERLINK", "88", "AUTOTEXTLIST", "89", "LISTNUM", "90",
			"HTMLCONTROL", "91", "BIDIOUTLINE", "92", "ADDRESSBLOCK", "93", "GREETINGLINE", "94", "SHAPE", "95" };
		// Steps two entries at a time, so the array must have an even length. Each id string is
		// parsed into a Byte.
		for (int i = 0; i < pairs.length; i += 2) {
			IDS.put(pairs[i], Byte.valueOf(pairs[i + 1]));
		}
	}

	private DocFieldIDs() {
	}

	/**
	 * The id of the field whose code is given, from its first word ("=" for a formula).
	 */
	public static byte getFieldID(String fieldCode) {
		String code = fieldCode.trim();
		// A formula may follow "=" with no space, as in "=2+3", so "=" is checked as a prefix. Any
		// other code uses its first whitespace-separated word, upper-cased in the root locale so
		// that casing does not change with the device language. For example, " page \*
		// MERGEFORMAT" gives "PAGE", which maps to 33.
		String keyword = code.startsWith("=") ? "=" : code.split("\\s+", 2)[0].toUpperCase(Locale.ROOT);
		Byte id = IDS.get(keyword);
		// An empty or all-blank code splits to one empty word, which finds no entry and returns
		// UNKNOWN.
		return id != null ? id : UNKNOWN;
	}
}
