package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Character bullet. The char attribute is stored in the character field.
 */
public class CT_TextCharBullet extends ElementRecord{
	public String character;

	@Override
	public void setAttributes(Attributes attri) throws SAXException {
		String s = null;
		
		s = attri.getValue("char");
		// There is no null check, so a missing char attribute throws here.
		character = new String(s);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_TextCharBullet' sholdn't have child element '" + name + "'!");
	}
}
