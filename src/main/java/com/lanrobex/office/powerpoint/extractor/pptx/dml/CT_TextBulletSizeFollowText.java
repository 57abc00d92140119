/*
 * Marks a bullet whose size follows the text: the element carries no attributes and
 * getHandlerWithSetMember throws for any child element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextBulletSizeFollowText extends ElementRecord{
	public CT_TextBulletSizeFollowText () {
	}

	@Override
	public void setAttributes(Attributes attri) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_TextBulletSizeFollowText' sholdn't have child element '" + name + "'!");
	}
}
