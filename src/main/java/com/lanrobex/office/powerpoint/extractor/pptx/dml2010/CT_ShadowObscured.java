/*
 * Holds a single boolean val for a shadow-obscured element, false by default; no children are
 * accepted.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ShadowObscured extends ElementRecord {
	public boolean val = false;
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		{
			java.lang.String str = attrs.getValue("", "val");
			if(null != str) {
				// "true" in any case or "1" counts as true; "0", "false" and any other text give
				// false rather than an error.
				val = Boolean.parseBoolean(str) || "1".equals(str);
			}
		}
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'CT_ShadowObscured' sholdn't have child element '" + localName + "'!");
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName){
		return getHandlerWithSetMember(null,localName);
	}
}
