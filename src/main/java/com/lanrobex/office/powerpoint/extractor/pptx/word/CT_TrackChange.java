/*
 * Leaf record for a tracked change's attributes: id and author, both read unconditionally, and
 * date only when present; children are rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.DateTimeType;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TrackChange extends ElementRecord {

	public BigInteger id;
	public String author;
	public Date date;

	@Override
	public ElementRecord getHandlerWithSetMember(String nodeName) {
		throw new RuntimeException("Element 'CT_TrackChange' sholdn't have child element '"+nodeName+"'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String att;
		att = attributes.getValue( "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		// Digits outside long range, or a missing id, make parseLong throw NumberFormatException,
		// so id is never left null after a normal return.
		id = BigInteger.valueOf(Long.parseLong(att));
		att = attributes.getValue( "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
		author = new String(att);
		att = attributes.getValue( "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
		// date stays null when absent; otherwise parsing is delegated to DateTimeType.
		if (att != null) {
			date = DateTimeType.parseDateTime(att);
		}
	}
}
