/*
 * Records a change to a table row's properties: id, author and an optional date from attributes,
 * plus one nested trPr child parsed by CT_TrPrBase; any other child throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.DateTimeType;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TrPrChange extends ElementRecord {

	public CT_TrPrBase trPr;
	public BigInteger id;
	public String author;
	public Date date;

	@Override
	public ElementRecord getHandlerWithSetMember(String nodeName) {
		// A repeated trPr child replaces the earlier one.
		if ("trPr".equals(nodeName)) {
			trPr = new CT_TrPrBase();
			return trPr;
		}
		throw new RuntimeException("Element 'CT_TrPrChange' sholdn't have child element '" + nodeName + "'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String att;
		att = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		// id is required and must fit in a long; when it is absent, parseLong(null) throws
		// NumberFormatException.
		id = BigInteger.valueOf(Long.parseLong(att));
		att = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
		// author is required too: a missing value makes new String throw NullPointerException.
		author = new String(att);
		att = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
		if (att != null) {
			date = DateTimeType.parseDateTime(att);
		}
	}
}
