/*
 * Reads the attributes of a bookmark range marker from the wordprocessingml namespace: a required
 * numeric id and optional displacedByCustomXml, colFirst and colLast. Unlike CT_Bookmark it has no
 * name field, and it accepts no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_BookmarkRange extends ElementRecord {
	public String displacedByCustomXml;
	public BigInteger id;
	public BigInteger colFirst;
	public BigInteger colLast;

	public void setAttributes(Attributes attributes) throws SAXException {
		String tempStr = null;
		tempStr = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"id");
		// A missing id makes Long.parseLong throw NumberFormatException, and values outside the
		// long range fail even though BigInteger could hold them.
		id = BigInteger.valueOf(Long.parseLong(tempStr));
		if ((tempStr = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"displacedByCustomXml")) != null) {
			displacedByCustomXml = new String(tempStr);
		}
		if ((tempStr = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"colFirst")) != null) {
			// The column bounds are optional and keep null when absent.
			colFirst = BigInteger.valueOf(Long.parseLong(tempStr));
		}
		if ((tempStr = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"colLast")) != null) {
			colLast = BigInteger.valueOf(Long.parseLong(tempStr));
		}

	}

	public ElementRecord getHandlerWithSetMember(String nodeName) {
		throw new RuntimeException(
				"Element 'CT_BookmarkRange' sholdn't have child element '"
						+ nodeName + "'!");
	}
}
