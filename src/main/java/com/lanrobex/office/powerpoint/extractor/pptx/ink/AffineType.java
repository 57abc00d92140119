/*
 * Stores only the xml:id of an ink affine element and rejects every child element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.ink;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AffineType extends ElementRecord {
	public java.lang.String id;
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		{
			// The lookup uses the XML namespace URI, so only an xml:id attribute fills id; a plain
			// id attribute is ignored and id remains null.
			java.lang.String str = attrs.getValue("http://www.w3.org/XML/1998/namespace", "id");
			if(null != str) {
				id = new java.lang.String(str);
			}
		}
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'AffineType' sholdn't have child element '" + localName + "'!");
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName){
		return getHandlerWithSetMember(null,localName);
	}
}
