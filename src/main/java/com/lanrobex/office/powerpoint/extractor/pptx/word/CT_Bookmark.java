/*
 * Reads the attributes of a bookmark start marker from the wordprocessingml namespace: a required
 * numeric id and name, plus optional displacedByCustomXml, colFirst and colLast. It accepts no
 * children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Bookmark extends ElementRecord {
	public String displacedByCustomXml;
	public BigInteger id;
	public String name;
	public BigInteger colFirst;
	public BigInteger colLast;

	public void setAttributes(Attributes attributes) throws SAXException {
		String tempStr = null;
		tempStr = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"id");
		// id is parsed first, so a missing or non-numeric id throws NumberFormatException before
		// the other attributes are read; for example "7" gives BigInteger 7.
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
			// colFirst and colLast stay null when absent, but a value that is present and
			// non-numeric still throws.
			colFirst = BigInteger.valueOf(Long.parseLong(tempStr));
		}
		if ((tempStr = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"colLast")) != null) {
			colLast = BigInteger.valueOf(Long.parseLong(tempStr));
		}

		tempStr = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"name");
		// name is read last with no null check, so a missing name throws NullPointerException
		// after the other fields are already set.
		name = new String(tempStr);
	}

	public ElementRecord getHandlerWithSetMember(String nodeName) {
		throw new RuntimeException(
				"Element 'CT_Bookmark' sholdn't have child element '"
						+ nodeName + "'!");
	}
}
