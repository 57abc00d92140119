/*
 * Stores the val attribute of a string animation value as text and rejects child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLAnimVariantStringVal extends ElementRecord {
	public String val;
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		String attrStr = attrs.getValue("val");
		// The attribute is required: a missing val makes the String copy throw
		// NullPointerException.
		val = new String(attrStr);
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String qname)
	{
        throw new RuntimeException("Element 'CT_TLAnimVariantStringVal' sholdn't have child element '" + qname + "'!");
	}
}
