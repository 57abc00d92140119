/*
 * Parses the val attribute of a boolean animation value.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLAnimVariantBooleanVal extends ElementRecord {
	public boolean val;
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		String attrStr = attrs.getValue("val");
		// True for "true" in any case or for "1". A missing attribute gives false, because both
		// tests return false on null.
		val = Boolean.parseBoolean(attrStr) || "1".equals(attrStr);
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String qname)
	{
        throw new RuntimeException("Element 'CT_TLAnimVariantBooleanVal' sholdn't have child element '" + qname + "'!");
	}
}
