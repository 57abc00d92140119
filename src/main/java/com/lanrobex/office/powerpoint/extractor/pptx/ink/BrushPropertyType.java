/*
 * Reads a brush property element's name, value and optional units. The value attribute is stored
 * in value2, and no children are allowed.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BrushPropertyType extends ElementRecord {
	public java.lang.String name;
	public java.lang.String value2;
	public java.lang.String units;
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		{
			java.lang.String str = attrs.getValue("", "name");
			// name and value are treated as required: there is no null check, so a missing
			// attribute makes the String constructor throw NullPointerException, whereas a missing
			// units just leaves units null.
			name = new java.lang.String(str);
		}
		{
			java.lang.String str = attrs.getValue("", "value");
			value2 = new java.lang.String(str);
		}
		{
			java.lang.String str = attrs.getValue("", "units");
			if(null != str) {
				units = new java.lang.String(str);
			}
		}
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'BrushPropertyType' sholdn't have child element '" + localName + "'!");
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName){
		return getHandlerWithSetMember(null,localName);
	}
}
