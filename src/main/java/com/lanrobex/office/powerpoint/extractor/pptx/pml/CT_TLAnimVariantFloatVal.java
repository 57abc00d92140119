/*
 * Parses the val attribute of a floating-point animation value. The element takes no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLAnimVariantFloatVal extends ElementRecord {
	public double val;
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		String attrStr = attrs.getValue("val");
		// Double.parseDouble accepts forms such as "2.5" or "1e3". A missing attribute throws
		// NullPointerException.
		val = Double.parseDouble(attrStr);
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String qname)
	{
        throw new RuntimeException("Element 'CT_TLAnimVariantFloatVal' sholdn't have child element '" + qname + "'!");
	}
}
