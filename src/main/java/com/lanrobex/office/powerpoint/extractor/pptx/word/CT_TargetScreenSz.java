/*
 * Holds the single val attribute of a target screen size element as raw text and rejects any
 * child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TargetScreenSz extends ElementRecord
{

	public String val;
		// ST_TargetScreenSz

	@Override
	public void setAttributes(Attributes attr) throws SAXException
	{
		String strValue;
			
		strValue = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// val is required here: with no null check, a missing attribute makes the copy throw
		// NullPointerException.
		this.val = new String(strValue);
			
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String nodeName)
	{
		throw new RuntimeException("Element 'CT_TargetScreenSz' sholdn't have child element '" + nodeName + "'!");
			
	}
		
}
