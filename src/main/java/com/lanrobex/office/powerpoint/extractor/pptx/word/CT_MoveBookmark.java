/*
 * Fills seven fields from one element's attributes in a single setAttributes pass and rejects any
 * child element. id, name, author and date are read without null checks. displacedByCustomXml,
 * colFirst and colLast are optional and stay null when absent.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.DateTimeType;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_MoveBookmark extends ElementRecord {

	public BigInteger id;
	public String displacedByCustomXml;
	public BigInteger colFirst;
	public BigInteger colLast;
	public String name;
	public String author;
	public Date date;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String temp = null;
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		// id goes through Long.parseLong, so "12" gives 12. A missing id throws
		// NumberFormatException before any later attribute is read.
		this.id = BigInteger.valueOf(Long.parseLong(temp));
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "displacedByCustomXml");
		if (temp != null) {
			this.displacedByCustomXml = new String(temp);
		}
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colFirst");
		if (temp != null) {
			// colFirst and colLast follow the same long-range integer rule as id, but are parsed
			// only when present.
			this.colFirst = BigInteger.valueOf(Long.parseLong(temp));
		}
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colLast");
		if (temp != null) {
			this.colLast = BigInteger.valueOf(Long.parseLong(temp));
		}
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name");
		this.name = new String(temp);
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
		this.author = new String(temp);
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
		// The date text is converted by DateTimeType.parseDateTime. Fields assigned before this
		// call stay set if it throws.
		this.date = DateTimeType.parseDateTime(temp);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		throw new RuntimeException("Element 'CT_MoveBookmark' sholdn't have child element '" + qName + "'!");
	}

}
