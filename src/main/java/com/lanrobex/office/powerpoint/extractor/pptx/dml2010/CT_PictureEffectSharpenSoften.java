/*
 * Records the amount integer of a sharpen/soften effect element, left at 0 unless an amount
 * attribute is given; no child elements are allowed.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_PictureEffectSharpenSoften extends ElementRecord {
	public int amount = 0;
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		{
			java.lang.String str = attrs.getValue("", "amount");
			if(null != str) {
				// Integer.parseInt accepts a leading minus sign, so "-25" is stored as -25;
				// anything that is not an integer throws NumberFormatException.
				amount = Integer.parseInt(str);
			}
		}
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'CT_PictureEffectSharpenSoften' sholdn't have child element '" + localName + "'!");
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName){
		return getHandlerWithSetMember(null,localName);
	}
}
