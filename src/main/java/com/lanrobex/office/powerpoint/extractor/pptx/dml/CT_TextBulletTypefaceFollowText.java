/*
 * Marks a bullet whose typeface follows the text; there are no attributes to read and
 * getHandlerWithSetMember throws for any child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextBulletTypefaceFollowText extends ElementRecord{
	public CT_TextBulletTypefaceFollowText () {
	}

	@Override
	public void setAttributes(Attributes attri) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_TextBulletTypefaceFollowText' sholdn't have child element '" + name + "'!");
	}
}
