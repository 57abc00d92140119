/*
 * Holds the two integer attributes of a pencil-sketch picture effect element, filled by
 * setAttributes from attributes with no namespace; any child element is rejected with a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_PictureEffectPencilSketch extends ElementRecord {
	public int trans = 0;
	public int pressure = 22;
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		{
			java.lang.String str = attrs.getValue("", "trans");
			if(null != str) {
				// Integer.parseInt throws NumberFormatException for non-integer text such as
				// "1.5". An absent attribute leaves the initializer, so trans stays 0 and pressure
				// stays 22.
				trans = Integer.parseInt(str);
			}
		}
		{
			java.lang.String str = attrs.getValue("", "pressure");
			if(null != str) {
				pressure = Integer.parseInt(str);
			}
		}
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'CT_PictureEffectPencilSketch' sholdn't have child element '" + localName + "'!");
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName){
		return getHandlerWithSetMember(null,localName);
	}
}
