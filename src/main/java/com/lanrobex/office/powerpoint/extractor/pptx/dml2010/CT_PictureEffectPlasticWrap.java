/*
 * Stores trans and smoothness for a plastic-wrap picture effect element; setAttributes overwrites
 * each default only when its attribute appears, and the element may not have children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_PictureEffectPlasticWrap extends ElementRecord {
	public int trans = 0;
	public int smoothness = 5;
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		{
			java.lang.String str = attrs.getValue("", "trans");
			if(null != str) {
				trans = Integer.parseInt(str);
			}
		}
		{
			java.lang.String str = attrs.getValue("", "smoothness");
			if(null != str) {
				// A value like "7" replaces the default 5, while "abc" throws
				// NumberFormatException out of setAttributes after trans has already been
				// assigned.
				smoothness = Integer.parseInt(str);
			}
		}
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'CT_PictureEffectPlasticWrap' sholdn't have child element '" + localName + "'!");
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName){
		return getHandlerWithSetMember(null,localName);
	}
}
