/*
 * Wraps a picture bullet that has no attributes; its only accepted child, blip, is created, kept
 * and returned as the handler, and any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextBlipBullet extends ElementRecord{
	public CT_Blip blip;
	
	public CT_TextBlipBullet () {
	}

	@Override
	public void setAttributes(Attributes attri) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("blip".equals(name)) {
			blip = new CT_Blip();
			return blip;
		}

		throw new RuntimeException("Element 'CT_TextBlipBullet' sholdn't have child element '" + name + "'!");
	}
}
