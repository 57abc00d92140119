/*
 * Parses the val attribute of an integer animation value. The element takes no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLAnimVariantIntegerVal extends ElementRecord {
	public int val;
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		String attrStr = attrs.getValue("val");
		// A missing value, a fractional one such as "1.5", or one outside the int range makes
		// Integer.parseInt throw NumberFormatException.
		val = Integer.parseInt(attrStr);
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String qname)
	{
        throw new RuntimeException("Element 'CT_TLAnimVariantIntegerVal' sholdn't have child element '" + qname + "'!");
	}
}
