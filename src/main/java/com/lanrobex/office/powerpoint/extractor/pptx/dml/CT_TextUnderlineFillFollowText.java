/*
 * Empty marker record for an underline-fill-follows-text element: attributes are ignored, and any
 * child element throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextUnderlineFillFollowText extends ElementRecord {

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_TextUnderlineFillFollowText' sholdn't have child element '"+
				localName +"'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {}

}
