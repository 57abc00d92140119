/*
 * Holds the single blob child of a digital-signature property as a base64BinaryType record; any
 * other child name throws, a repeated blob replaces the earlier one, and attributes on the element
 * are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.prop;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.base64BinaryType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DigSigBlob  extends ElementRecord {
	public base64BinaryType blob;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ( "blob".equals ( name )) {
			blob = new base64BinaryType();
			return blob;
		}
		else throw new RuntimeException ( "Element 'CT_DigSigBlob' sholdn't have child element '" + name + "'!" );
	}

	@Override
	public void setAttributes(Attributes attrs)
			throws SAXException {
	}
}
