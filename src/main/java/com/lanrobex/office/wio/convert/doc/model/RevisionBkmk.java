/*
 * Reads a string table from an OLE stream and writes it back in the Unicode form only. The source
 * may store one byte per character, or be flagged as Unicode by a leading 0xFFFF and store 16-bit
 * characters. The constructor fills the string list, and toArray and toString only read it. The
 * extra bytes that follow each string are skipped when reading and not kept.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Vector;

/**
 * String table read from an OLE stream and written back in Unicode form.
 */
public class RevisionBkmk {
	private int cbExtra;
	private boolean isUnicode;
	private Vector<String> strings;

	public RevisionBkmk(OLEStream stream) throws IOException {
		int count;

		// A leading 0xFFFF marks the Unicode form, and the real count follows it. Any other first
		// value is the count itself.
		int first = stream.getUShort();
		if (first == 0xFFFF) {
			count = stream.getUShort();
			isUnicode = true;
		} else {
			count = first;
		}

		// This many extra bytes follow every string; the loop skips them rather than storing them.
		cbExtra = stream.getUShort();

		// The count gives the initial capacity of the vector.
		strings = new Vector<String>(count);
		for (int i = 0; i < count; i++) {
			if (isUnicode) {
				int strLength = stream.getUShort();
				char[] chars = new char[strLength];
				for (int j = 0; j < strLength; j++) {
					chars[j] = stream.getChar();
				}
				strings.add(new String(chars));
			} else {
				// In the byte form, the length is a single unsigned byte and each byte becomes one
				// char unchanged.
				short strLength = stream.getUByte();
				char[] chars = new char[strLength];
				for (int j = 0; j < strLength; j++) {
					chars[j] = (char) stream.getUByte();
				}
				strings.add(new String(chars));
			}

			if (cbExtra > 0) {
				stream.seek(OLEOutputStream2.SeekType.current, cbExtra);
			}
		}
	}

	@Override
	public String toString() {
		return Arrays.toString(strings.toArray());
	}

	/**
	 * Emits 0xFFFF, the little-endian count and a zero cbExtra, then for each string a
	 * little-endian char count and its UTF-16LE chars. For example, the single string "ab" gives
	 * FF FF 01 00 00 00 02 00 61 00 62 00.
	 */
	public byte[] toArray() throws UnsupportedEncodingException {
		byte[] bytes = new byte[0];
		short stringsCount = (short) strings.size();
		byte[] beginning = new byte[] { (byte) 0xff, (byte) 0xff,
				(byte) (stringsCount & 0x00FF), (byte) ((stringsCount >> 8) & 0xFF),
				// cbExtra
				(byte) 0, (byte) 0 };
		for (int i = 0; i < strings.size(); i++) {
			String str = strings.get(i);
			short stringlen = (short) str.length();
			byte[] stringlenBytes = new byte[] { (byte) (stringlen & 0x00FF),
					(byte) ((stringlen >> 8) & 0xFF) };
			byte[] mstr = str.getBytes("UTF-16LE");

			byte[] echo = append(stringlenBytes, mstr);

			bytes = append(bytes, echo);

		}

		// The header is prepended only after all string entries have been joined.
		bytes = append(beginning, bytes);
		return bytes;
	}

	/**
	 * Returns a new array holding arr followed by data; neither input is modified.
	 */
	private byte[] append(byte[] arr, byte[] data) {
		byte[] res = new byte[arr.length + data.length];

		int p = 0;
		System.arraycopy(arr, 0, res, p, arr.length);
		p += arr.length;
		System.arraycopy(data, 0, res, p, data.length);

		return res;
	}
}
