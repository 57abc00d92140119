/*
 * Captures the relationship id attribute of a smart tags element and rejects every child element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SmartTags extends ElementRecord {
	public String id;
    
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		// Looks up id by namespace URI plus local name. If the attribute is absent, the copy below
		// throws NullPointerException.
		String attrStr = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		id = new String(attrStr);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qname)
	{
        throw new RuntimeException("Element 'CT_SmartTags' sholdn't have child element '" + qname + "'!");
	}
}
