package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Holds the reveal transition's attributes. An absent attribute keeps the field's default, so a
 * bare element reads as no pass through black and direction "l".
 */
public class CT_RevealTransition extends ElementRecord
{
	/**
	 * Specifies whether the add in slide effect will transition through black between slides, or immediately transfer.
	 */
	public boolean thruBlk = false;
	
	/**
	 * Specifies the direction for the add in slide effect to transition towards.
	 */
	public String dir = "l";
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		String strThruBlk = attrs.getValue("", "thruBlk");
		
		if (strThruBlk != null)
		{
			// Accepts "true" in any case or "1". Any other value, including "0", gives false.
			thruBlk = Boolean.parseBoolean(strThruBlk) || "1".equals(strThruBlk);
		}
		
		String strDir = attrs.getValue("", "dir");
		
		if (strDir != null)
		{
			dir = new String(strDir);
		}
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String member)
	{
		// This element takes no children, so any child name aborts parsing.
		throw new RuntimeException("Element 'CT_RevealTransition' sholdn't have child element '" + member + "'!");
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String member)
	{
		return getHandlerWithSetMember(null, member);
	}
}
