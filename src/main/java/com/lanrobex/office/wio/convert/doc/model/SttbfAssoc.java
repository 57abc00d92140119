/*
 * Writes a fixed table of 18 length-prefixed UTF-16 strings after a 6-byte header, and returns the
 * total number of bytes written. Slots 3, 4, 7 and 8 are filled from document properties 600, 601
 * and 602. Every other slot is written as an empty string, so the string count in the header
 * always matches the entries written.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class SttbfAssoc {

	public static int write(OLEOutputStream2 os, IWordDocument document) throws IOException {
		// The header is three shorts, which is why size starts at 6; with all 18 strings empty,
		// write returns 6 + 18 * 2 = 42.
		os.putShort((short) -1); // fExtend, fExternal
		os.putShort((short) 18); // number of strings
		os.putShort((short) 0); // extradata

		int size = 6;
		size += writeString(os, "");
		size += writeString(os, "");
		ElementProperties props = document.getDocumentProperties();
		{
			// A missing property set or property writes an empty slot, which keeps the entry count
			// at 18; a property of any type other than StringProperty fails the cast with
			// ClassCastException.
			StringProperty tmp = props == null ? null : (StringProperty) props.getProperty(600);
			if (tmp == null) {
				size += writeString(os, "");
			} else {
				size += writeString(os, tmp.getValue());
			}
		}

		{
			StringProperty tmp = props == null ? null : (StringProperty) props.getProperty(601);
			if (tmp == null) {
				size += writeString(os, "");
			} else {
				size += writeString(os, tmp.getValue());
			}
		}
		size += writeString(os, "");
		size += writeString(os, "");
		{
			StringProperty tmp = props == null ? null : (StringProperty) props.getProperty(602);
			if (tmp == null) {
				size += writeString(os, "");
			} else {
				size += writeString(os, tmp.getValue());
			}
		}

		{
			StringProperty tmp = props == null ? null : (StringProperty) props.getProperty(602);
			if (tmp == null) {
				size += writeString(os, "");
			} else {
				size += writeString(os, tmp.getValue());
			}
		}

		/* the remaining entries are written empty */
		size += writeString(os, "");
		size += writeString(os, "");
		size += writeString(os, "");
		size += writeString(os, "");
		size += writeString(os, "");
		size += writeString(os, "");
		size += writeString(os, "");
		size += writeString(os, "");
		size += writeString(os, "");
		size += writeString(os, "");

		return size;
	}

	/**
	 * @return the number of bytes written by this string.
	 */
	private static int writeString(OLEOutputStream2 os, String string) throws IOException {
		if (string == null) {
			throw new AssertionError();
		}

		// The length prefix counts UTF-16 code units, not bytes, and a string longer than 32767
		// wraps when cast to short.
		os.putShort((short) string.length());
		for (int i = 0; i < string.length(); ++i) {
			os.putChar(string.charAt(i));
		}
		// The count includes the 2-byte prefix, so "ab" gives 2 * (2 + 1) = 6 bytes.
		return 2 * (string.length() + 1);
	}

}
