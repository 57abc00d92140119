/*
 * Represents an element with neither attributes nor children: setAttributes ignores everything,
 * and any child name makes getHandlerWithSetMember throw a RuntimeException naming it.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextMath extends ElementRecord {
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		
	}
	/**
	 * The one-argument overload below delegates here with a null uri, so it throws the same way.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'CT_TextMath' sholdn't have child element '" + localName + "'!");
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName){
		return getHandlerWithSetMember(null,localName);
	}
}
