package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Holds the shred transition's attributes, with defaults "strip" and "in" when either attribute is
 * absent.
 */
public class CT_ShredTransition extends ElementRecord
{
	/**
	 * Specifies whether the add in slide effect will pass all at once, or have individual columns or rows pass by.
	 */
	public String pattern = "strip";
	
	/**
	 * Specifies whether the add in slide effect will have the columns/rows expand outwards or 
	 * have all the columns/rows overlap as one and collapse inwards.
	 */
	public String dir = "in";
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		String strPattern = attrs.getValue("", "pattern");
		
		if (strPattern != null)
		{
			pattern = new String(strPattern);
		}
		
		String strDir = attrs.getValue("", "dir");
		
		if (strDir != null)
		{
			// Values are stored as given and not checked against the allowed set.
			dir = new String(strDir);
		}
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String member)
	{
		throw new RuntimeException("Element 'CT_ShredTransition' sholdn't have child element '" + member + "'!");
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String member)
	{
		return getHandlerWithSetMember(null, member);
	}
}
