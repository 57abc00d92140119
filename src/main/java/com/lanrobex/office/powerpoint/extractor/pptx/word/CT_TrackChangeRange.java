/*
 * Leaf record for a tracked change range: required id and author, optional date and optional
 * displacedByCustomXml, all taken from the WordprocessingML main namespace; children throw.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.DateTimeType;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TrackChangeRange extends ElementRecord {

	public BigInteger id;
	public String author;
	public Date date;
	public String displacedByCustomXml;

	@Override
	public ElementRecord getHandlerWithSetMember(String nodeName) {
		throw new RuntimeException("Element 'CT_TrackChangeRange' sholdn't have child element '" + nodeName + "'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String att;
		att = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		// id must be present and fit in a long, e.g. "42" gives 42; otherwise
		// NumberFormatException stops the method before author is read.
		id = BigInteger.valueOf(Long.parseLong(att));
		att = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
		author = new String(att);
		att = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
		if (att != null) {
			date = DateTimeType.parseDateTime(att);
		}
		att = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "displacedByCustomXml");
		// Kept as raw text with no check of its value; null when absent.
		if (att != null) {
			displacedByCustomXml = new String(att);
		}
	}
}
