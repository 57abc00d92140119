/*
 * Records one tracked change to section properties: its id, author and optional date as
 * attributes, and the earlier properties as a CT_SectPrBase child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.DateTimeType;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SectPrChange extends ElementRecord {
	@Override
	public void setAttributes(Attributes att) throws SAXException {
		// id and author are required here, because unlike date they are not null-checked. A
		// missing id makes Long.parseLong throw NumberFormatException, and a missing author makes
		// new String throw NullPointerException. A value such as "12" becomes the BigInteger 12.
		String val = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		id = BigInteger.valueOf(Long.parseLong((val)));
		val = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
		author = new String(val);
		String dval = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
		if (dval != null)
			date = DateTimeType.parseDateTime(dval);
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String memName) {
		if ("sectPr".equals(memName)) {
			sectPr = new CT_SectPrBase();
			return sectPr;
		}
		
		throw new RuntimeException("Element 'CT_SectPrChange' sholdn't have child element '" + memName + "'!");
  }
	
	public BigInteger id;
	public String author;
	public Date date;
	public CT_SectPrBase sectPr;
}
