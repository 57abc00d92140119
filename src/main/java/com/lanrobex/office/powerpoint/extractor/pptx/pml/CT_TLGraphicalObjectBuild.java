/*
 * Describes a graphical object build. spid and grpId must be present, and uiExpand defaults to
 * false. Its children are an empty bldAsOne marker or a bldSub record of graphical object build
 * properties from the dml package. getHandlerWithSetMember creates whichever child is named and
 * throws a RuntimeException on any other name.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_AnimationGraphicalObjectBuildProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLGraphicalObjectBuild extends ElementRecord {
    //Attributes
    public String spid;
    public long grpId;
    public boolean uiExpand = false;
    
    //Elements
    public CT_Empty bldAsOne;
    public CT_AnimationGraphicalObjectBuildProperties bldSub;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String spidStr = attrs.getValue("spid");
		// Without spid, new String(null) throws NullPointerException. Without grpId,
		// Long.parseLong throws NumberFormatException.
		this.spid = new String(spidStr);
		this.grpId = Long.parseLong(attrs.getValue("grpId"));
		String uiExpandStr = attrs.getValue("uiExpand");
		if (uiExpandStr != null)
		{
			this.uiExpand = Boolean.parseBoolean(uiExpandStr) || "1".equals(uiExpandStr);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
    	if ("bldAsOne".equals(qName))
    	{
    		bldAsOne =  new CT_Empty();
    		return bldAsOne;
    	}
    	else if ("bldSub".equals(qName))
    	{
    		bldSub =  new CT_AnimationGraphicalObjectBuildProperties();
    		return bldSub;
    	}
    	throw new RuntimeException("Element 'CT_TLGraphicalObjectBuild' sholdn't have child element '" + qName + "'!");
	}

}
