/*
 * Holds the ripple transition's direction as one record of the ElementRecord parse tree. The
 * parsed dir value replaces the default only when the attribute is present, and the element
 * accepts no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_RippleTransition extends ElementRecord
{
	/**
	 * Specifies the direction of the ripple effect.
	 */
	public String dir = "center";
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		String strDir = attrs.getValue("", "dir");
		
		if (strDir != null)
		{
			dir = new String(strDir);
		}
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String member)
	{
		// Both overloads end here, so any child element raises a RuntimeException that propagates
		// to the caller instead of being skipped.
		throw new RuntimeException("Element 'CT_RippleTransition' sholdn't have child element '" + member + "'!");
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String member)
	{
		return getHandlerWithSetMember(null, member);
	}
}
