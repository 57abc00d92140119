/*
 * Stores the val attribute of a view element that takes no children; any child name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_View extends ElementRecord 
{
	public String val;

	@Override
	public void setAttributes(Attributes attr) throws SAXException 
	{
		String strVal = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// val is required: a missing attribute makes new String(null) throw NullPointerException.
		val = new String(strVal);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri)
	{
		throw new RuntimeException("Element 'CT_View' sholdn't have child element '" + uri + "'!");
	}
}
