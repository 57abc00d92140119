/*
 * Holds a two-axis scale as two ratio children, sx and sy, each created when its name is
 * requested. The element reads no attributes of its own, and any other child name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Scale2D extends ElementRecord {

	public CT_Ratio sx;
	public CT_Ratio sy;
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		if ("sx".equals(qName)) {
			sx = new CT_Ratio();
			return sx;
		} else if ("sy".equals(qName)) {
			sy = new CT_Ratio();
			return sy;
		} else {
			throw new RuntimeException("Element 'CT_Scale2D' sholdn't have child element '" + qName + "'!");
		}
	}

}
