/*
 * Record for a no-autofit element: it reads no attributes, has no children, and any child name
 * throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextNoAutofit extends ElementRecord {

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_TextNoAutofit' sholdn't have child element '"+
				localName +"'!");
	}
	@Override
	public void setAttributes(Attributes attr) throws SAXException {}

}
