/*
 * Keeps the single text attribute of a character bullet and throws for any child element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Character bullet; the char attribute is stored in char2.
 */
public class CT_TextCharBullet extends ElementRecord{
	public String char2;

	@Override
	public void setAttributes(Attributes attri) throws SAXException {
		String s = null;
		
		s = attri.getValue("char");
		// No null check here, so the char attribute must be present; the value is kept as a whole
		// string, not as a single char.
		char2 = new String(s);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_TextCharBullet' sholdn't have child element '" + name + "'!");
	}
}
