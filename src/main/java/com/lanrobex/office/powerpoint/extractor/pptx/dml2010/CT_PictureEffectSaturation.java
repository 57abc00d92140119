/*
 * Reads the single sat integer of a saturation effect element, which stays 100 when the attribute
 * is absent; child elements are an error.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_PictureEffectSaturation extends ElementRecord {
	public int sat = 100;
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		{
			java.lang.String str = attrs.getValue("", "sat");
			if(null != str) {
				// Parsed as a plain int, so "150" becomes 150, and non-numeric text throws
				// NumberFormatException.
				sat = Integer.parseInt(str);
			}
		}
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'CT_PictureEffectSaturation' sholdn't have child element '" + localName + "'!");
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName){
		return getHandlerWithSetMember(null,localName);
	}
}
