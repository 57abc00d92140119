/*
 * Reads the val flag of a show-media-controls element; the element takes no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ShowMediaControls extends ElementRecord
{
	public boolean val;
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		String strVal = attrs.getValue("", "val");
		// Accepts "true" in any letter case, or "1", as true. Anything else, including "0",
		// "false" or a missing attribute (parseBoolean returns false for null), yields false, so
		// there is no separate default.
		boolean tempVal  = Boolean.parseBoolean(strVal) || "1".equals(strVal);
		
		val = tempVal;
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String member)
	{
		throw new RuntimeException("Element 'CT_ShowMediaControls' sholdn't have child element '" + member + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String member)
	{
		return getHandlerWithSetMember(null, member);
	}
}
