/*
 * Holds the attributes of a diagram build entry read from a SAX element. The shape id and group id
 * must be present, while the expand flag and build mode default to false and "whole". The entry
 * accepts no child elements, so any nested element makes getHandlerWithSetMember throw a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLBuildDiagram extends ElementRecord {
    public String spid;
    public long grpId;
    public boolean uiExpand = false;
    public String bld = "whole";
    
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String spidStr = attrs.getValue("spid");
		this.spid = new String(spidStr);
		this.grpId = Long.parseLong(attrs.getValue("grpId"));
		String uiExpandStr = attrs.getValue("uiExpand");
		if (uiExpandStr != null)
		{
			this.uiExpand = Boolean.parseBoolean(uiExpandStr) || "1".equals(uiExpandStr);
		}
		String bldStr = attrs.getValue("bld");
		if (bldStr != null)
		{
			this.bld = new String(bldStr);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
    	throw new RuntimeException("Element 'CT_TLBuildDiagram' sholdn't have child element '" + qName + "'!");
	}
}
