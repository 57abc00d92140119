/*
 * Accepts only an empty element. No attributes are read, and any child makes
 * getHandlerWithSetMember throw whichever overload the parser calls, since the one-argument form
 * forwards to the two-argument one.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DecimalTableType extends ElementRecord {
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName)
	{
	    throw new RuntimeException("Element 'DecimalTableType' sholdn't have child element '" + localName + "'!");
	}

	@Override
    public ElementRecord getHandlerWithSetMember(String localName) {
	    return getHandlerWithSetMember(null, localName);
	}
}
