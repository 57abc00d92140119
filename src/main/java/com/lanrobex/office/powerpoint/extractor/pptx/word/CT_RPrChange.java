/*
 * Stores a tracked formatting change: required id and author attributes, an optional date, and a
 * single allowed child, an rPr record of type CT_RPrOriginal.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.DateTimeType;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_RPrChange extends ElementRecord{
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		// id must be present and must be a decimal that fits in a long. Null or non-numeric text,
		// or a value above 9223372036854775807, makes Long.parseLong throw NumberFormatException
		// before the BigInteger is made.
		id = BigInteger.valueOf(Long.parseLong(value));
		value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
		// author is also required: a missing value makes new String(null) throw
		// NullPointerException.
		author = new String(value);
		value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
		if(value != null){
			date = DateTimeType.parseDateTime(value);
		}	
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		ElementRecord ret = null;
		if("rPr".equals(localName)){
			CT_RPrOriginal ele = new CT_RPrOriginal();
			rPr = ele;
			ret = ele;
		}else{
			throw new RuntimeException("Element 'CT_RPrChange' sholdn't have child element '" + localName + "'!");
		}
		return ret;
	}
	public CT_RPrOriginal rPr ;
	
	public BigInteger id ;	public String author ;	public Date date ;
}
