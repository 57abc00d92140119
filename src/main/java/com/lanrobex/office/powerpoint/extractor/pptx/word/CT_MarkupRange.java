/*
 * Reads the required numeric id and the optional displacedByCustomXml text of one element, and
 * refuses any child element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_MarkupRange extends ElementRecord {

	public BigInteger id;
	public String displacedByCustomXml;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String temp = null;
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		// id is parsed as a long before widening to BigInteger, so absent or non-integer text
		// throws NumberFormatException. displacedByCustomXml stays null when it is missing.
		this.id = BigInteger.valueOf(Long.parseLong(temp));
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "displacedByCustomXml");
		if (temp != null) {
			this.displacedByCustomXml = new String(temp);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		throw new RuntimeException("Element 'CT_MarkupRange' sholdn't have child element '" + qName + "'!");
	}

}
