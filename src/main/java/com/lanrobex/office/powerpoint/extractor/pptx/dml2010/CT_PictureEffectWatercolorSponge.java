/*
 * Holds trans and brushSize for a watercolor-sponge effect element; setAttributes replaces each
 * default only when its attribute is present, and any child element throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_PictureEffectWatercolorSponge extends ElementRecord {
	public int trans = 0;
	public int brushSize = 2;
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		{
			java.lang.String str = attrs.getValue("", "trans");
			if(null != str) {
				trans = Integer.parseInt(str);
			}
		}
		{
			java.lang.String str = attrs.getValue("", "brushSize");
			if(null != str) {
				// The attributes are read in order, so if brushSize fails to parse, trans has
				// already been overwritten when NumberFormatException propagates.
				brushSize = Integer.parseInt(str);
			}
		}
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'CT_PictureEffectWatercolorSponge' sholdn't have child element '" + localName + "'!");
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName){
		return getHandlerWithSetMember(null,localName);
	}
}
