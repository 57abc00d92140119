/*
 * Parse record for a text line-break element: it reads no attributes and accepts only an rPr
 * child, kept in rPr; any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextLineBreak extends ElementRecord {
	public CT_TextCharacterProperties rPr;

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if(!"rPr".equals(localName)){
			throw new RuntimeException("Element 'CT_TextLineBreak' sholdn't have child element '"+
					localName +"'!");
		}
		rPr = new CT_TextCharacterProperties();
		return rPr;
	}
	@Override
	public void setAttributes(Attributes attr) throws SAXException {}

}
