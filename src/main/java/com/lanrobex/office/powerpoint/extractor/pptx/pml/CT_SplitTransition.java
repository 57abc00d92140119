/*
 * Reads the orientation and direction attributes of a split transition, keeping "horz" and "out"
 * when they are absent. The element may have no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SplitTransition extends ElementRecord {
    public String orient = "horz";
    public String dir = "out";
    
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		// Values are copied as given, without being checked against any allowed set.
		String attrStr = attrs.getValue("orient");
		if(attrStr != null)
		{
			orient = new String(attrStr);
		}
		
		attrStr = attrs.getValue("dir");
		if(attrStr != null)
		{
			dir = new String(attrStr);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qname)
	{
        throw new RuntimeException("Element 'CT_SplitTransition' sholdn't have child element '" + qname + "'!");
	}
}
