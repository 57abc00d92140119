/*
 * Reads the boolean val of a use-local-DPI element, which stays true when the attribute is
 * missing; child elements are rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_UseLocalDpi extends ElementRecord {
	public boolean val = true;
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		{
			java.lang.String str = attrs.getValue("", "val");
			if(null != str) {
				// Once the attribute is present, only "true" in any case or "1" keeps it true, so
				// "0", "false" or "yes" turn it to false.
				val = Boolean.parseBoolean(str) || "1".equals(str);
			}
		}
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'CT_UseLocalDpi' sholdn't have child element '" + localName + "'!");
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName){
		return getHandlerWithSetMember(null,localName);
	}
}
