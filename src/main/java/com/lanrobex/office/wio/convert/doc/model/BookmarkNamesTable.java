/*
 * Holds the bookmark names as an ordered list whose positions match the bookmark indices, either
 * parsed from a stream or built by appending names, and serializes the list back. The stream
 * constructor accepts both the single-byte and the Unicode layout. write always emits the Unicode
 * layout with no extra data per entry and returns the number of bytes it produced.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.Vector;

/**
 * This structure specifies the names of the bookmarks in the document.
 * 
 * The first element of each bookmark has index=0, the second has index=1, etc...
 * @see BookmarkStartsTable
 */
public class BookmarkNamesTable {

	private Vector _strings;
	private int _extraDataSz;

	private boolean _isUnicode;

	public BookmarkNamesTable() {
		_strings = new Vector();
		_extraDataSz = 0;

		// write as unicode, so set
		_isUnicode = true;
	}

	public BookmarkNamesTable(OLEStream reader) throws IOException {

		int string_count = reader.getUShort();
		// A leading 0xFFFF marks the Unicode layout, and the real count then follows in the next
		// unsigned short; otherwise the first value is already the count.
		if (string_count == 0xFFFF) {
			// this means the strings are in Unicode format

			_isUnicode = true;
			string_count = reader.getUShort();
		}
		_extraDataSz = reader.getUShort();

		_strings = new Vector(string_count);

		for (int i = 0; i < string_count; i++) {
			if (_isUnicode) {
				int stringLength = reader.getUShort();
				char[] rawString = new char[stringLength];
				for (int c = 0; c < stringLength; c++) {
					rawString[c] = reader.getChar();
				}
				_strings.add(new String(rawString));
			} else {
				// Single-byte entries have a one-byte length, so a name holds at most 255
				// characters, and each byte is widened directly to a char.
				short stringLength = reader.getUByte();
				char[] rawString = new char[stringLength];
				for (int c = 0; c < stringLength; c++) {
					rawString[c] = (char) reader.getUByte();
				}
				_strings.add(new String(rawString));
			}

			// skip extra data
			if (_extraDataSz > 0) {
				// Each name is followed by _extraDataSz bytes that are not kept, so they are
				// skipped to reach the next length prefix.
				reader.seek(OLEOutputStream2.SeekType.current, _extraDataSz);
			}
		}
	}

	public void addBookmarkName(String s) {
		_strings.add(s);
	}

	/**
	 * Returns the bookmark name at the given index, or null if the index
	 * is out of range.
	 */
	public String getBookmarkName(int index) {
		return index >= _strings.size() ? null : (String) _strings.elementAt(index);
	}

	public int getBookmarksCount() {
		return _strings.size();
	}

	public int getExtraDataSz() {
		return _extraDataSz;
	}

	public int getLength() {
		return _strings.size();
	}

	public Vector getStrings() {
		return _strings;
	}

	public int write(OLEOutputStream2 out) throws IOException {

		// During a write, always use unicode
		_isUnicode = true;

		// 2 byte header
		out.putUShort(0xFFFF);
		// number of strings
		int string_count = _strings.size();
		out.putUShort(string_count);

		// 2 byte extra data sz
		int totalLength = 6;	// 2 bytes encoding + 2 bytes count + 2 bytes extra data
		out.putUShort(0);

		// write the data
		for (int i = 0; i < string_count; i++) {
			int byteLenth = out.putUTF16SizedString((String) (_strings.get(i)));
			totalLength += byteLenth;
		}
		return totalLength;
	}
}
