/*
 * Records an auto-numbered bullet's type and starting number from its attributes; it accepts no
 * child elements, so any child makes getHandlerWithSetMember throw.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextAutonumberBullet extends ElementRecord{
	public String type;
	public int startAt;

	public CT_TextAutonumberBullet () {
		startAt = 1;
	}

	@Override
	public void setAttributes(Attributes attri) throws SAXException {
		String s = null;
		
		s = attri.getValue("type");
		// type is copied without a null check, so the element is expected to carry it, while
		// startAt keeps 1 when its attribute is absent.
		type = new String(s);
		s = attri.getValue("startAt");
		if (s!=null) startAt = Integer.parseInt(s);

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_TextAutonumberBullet' sholdn't have child element '" + name + "'!");
	}
}
