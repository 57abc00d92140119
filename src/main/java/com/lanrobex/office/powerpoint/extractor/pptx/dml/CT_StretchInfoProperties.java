/*
 * Keeps the single fillRect child of a stretch element. No attributes are read, and any other
 * child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_StretchInfoProperties extends ElementRecord {

	public CT_RelativeRect fillRect;
	
	public CT_StretchInfoProperties() {
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if("fillRect".equals(localName)){
			// A repeated fillRect replaces the earlier record, so only the last one is kept.
			fillRect = new CT_RelativeRect();
			return fillRect;
		}
		throw new RuntimeException("Element 'CT_StretchInfoProperties' sholdn't have child element '" + localName + "'!");
	}

}
