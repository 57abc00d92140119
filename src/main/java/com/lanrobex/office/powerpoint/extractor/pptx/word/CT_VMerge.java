/*
 * Stores the optional val attribute of a vertical merge element, which takes no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_VMerge extends ElementRecord 
{
	public String val;

	@Override
	public void setAttributes(Attributes attr) throws SAXException 
	{
		String valstr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// Without val the field stays null, so a reader must treat null as the attribute being
		// absent.
		if(valstr != null)
		{
			val = new String(valstr);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri)
	{
		throw new RuntimeException("Element 'CT_VMerge' sholdn't have child element '" + uri + "'!");
	}
}
