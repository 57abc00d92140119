/*
 * Holds one change record for run-formatting properties. setAttributes reads id, author and an
 * optional date from WordprocessingML-namespace attributes. getHandlerWithSetMember accepts only
 * an rPr child, which it returns as a CT_ParaRPrOriginal.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.DateTimeType;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ParaRPrChange extends ElementRecord {

	// Attributes:
	public BigInteger id;
	public String author;
	public Date date;
	
	// Sub-elements:
	public CT_ParaRPrOriginal rPr;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		//Attributes:
		id = BigInteger.valueOf(Long.parseLong(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","id")));
		String authorString = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","author");
		// author is also required: a null value makes the String constructor throw
		// NullPointerException.
		author = new String(authorString);
		String dateString = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","date");
		// date is optional and stays null when the attribute is absent.
		if(dateString!=null){
			date = DateTimeType.parseDateTime(dateString);
		}
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String name){
		if("rPr".equals(name)){
			rPr = new CT_ParaRPrOriginal();
			return rPr;
		}else{
			throw new RuntimeException("Element 'CT_ParaRPrChange' sholdn't have child element '"+name+"'!");
		}
	}
}
