/*
 * Keeps the trans and scaling integers of a texturizer effect element, parsed from attributes with
 * no namespace over defaults of 0 and 34; it accepts no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_PictureEffectTexturizer extends ElementRecord {
	public int trans = 0;
	public int scaling = 34;
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		{
			java.lang.String str = attrs.getValue("", "trans");
			if(null != str) {
				trans = Integer.parseInt(str);
			}
		}
		{
			java.lang.String str = attrs.getValue("", "scaling");
			if(null != str) {
				// If scaling is absent the field stays 34. A present but non-integer value ends
				// the method with NumberFormatException, and trans has already been assigned by
				// then.
				scaling = Integer.parseInt(str);
			}
		}
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'CT_PictureEffectTexturizer' sholdn't have child element '" + localName + "'!");
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName){
		return getHandlerWithSetMember(null,localName);
	}
}
