/*
 * Stores a bullet size given in points from the val attribute; any child element makes
 * getHandlerWithSetMember throw.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextBulletSizePoint extends ElementRecord{
	public int val;

	@Override
	public void setAttributes(Attributes attri) throws SAXException {
		String s = null;
		
		s = attri.getValue("val");
		// Left at 0 when the attribute is missing; a non-integer value throws
		// NumberFormatException.
		if (s!=null) val = Integer.parseInt(s);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_TextBulletSizePoint' sholdn't have child element '" + name + "'!");
	}
}
