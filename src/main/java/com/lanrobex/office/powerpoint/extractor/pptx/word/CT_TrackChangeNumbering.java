/*
 * Leaf record for a tracked numbering change: id, author and optional date as in CT_TrackChange,
 * plus an optional original attribute kept as text; child elements are rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.DateTimeType;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TrackChangeNumbering extends ElementRecord {

	public BigInteger id;
	public String author;
	public Date date;
	public String original;

	@Override
	public ElementRecord getHandlerWithSetMember(String nodeName) {
		throw new RuntimeException("Element 'CT_TrackChangeNumbering' sholdn't have child element '" + nodeName + "'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String att;
		att = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		// Fields are set in attribute order, so if author is missing the NullPointerException from
		// new String leaves date and original unset.
		id = BigInteger.valueOf(Long.parseLong(att));
		att = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
		author = new String(att);
		att = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
		if (att != null) {
			date = DateTimeType.parseDateTime(att);
		}
		att = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "original");
		// original is optional and stays null when the attribute is absent.
		if (att != null) {
			original = new String(att);
		}
	}
}
