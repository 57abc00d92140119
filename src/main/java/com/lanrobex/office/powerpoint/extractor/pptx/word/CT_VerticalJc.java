/*
 * Stores the val attribute of an element that takes no children; any child name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_VerticalJc extends ElementRecord 
{
	public String val;

	@Override
	public void setAttributes(Attributes attr) throws SAXException 
	{
		String valstr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// val is required: if it is missing, new String(null) throws NullPointerException and the
		// field is never assigned.
		val = new String(valstr);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri)
	{
		throw new RuntimeException("Element 'CT_VerticalJc' sholdn't have child element '" + uri + "'!");
	}
}
