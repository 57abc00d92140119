/*
 * Captures a paragraph build entry. setAttributes copies the required spid and grpId, and it
 * overrides each optional field's default only when that attribute is present.
 * getHandlerWithSetMember accepts one child type, a template list, which it creates, stores in
 * tmplLst and returns.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLBuildParagraph extends ElementRecord {
    //attr
    public String spid;
    public long grpId;
    public boolean uiExpand = false;
    public String build = "whole";
    public long bldLvl = 1;
    public boolean animBg = false;
    public boolean autoUpdateAnimBg = true;
    public boolean rev = false;
    public String advAuto = "indefinite";
    
    //element
    public CT_TLTemplateList tmplLst;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String spidStr = attrs.getValue("spid");
		this.spid = new String(spidStr);
		// If spid is missing, new String(null) throws NullPointerException. If grpId is missing,
		// Long.parseLong throws NumberFormatException. Both attributes are therefore required.
		this.grpId = Long.parseLong(attrs.getValue("grpId"));
		String uiExpandStr = attrs.getValue("uiExpand");
		if (uiExpandStr != null)
		{
			// Boolean attributes accept "true" in any letter case, or "1". Any other value, such
			// as "0" or "yes", yields false.
			this.uiExpand = Boolean.parseBoolean(uiExpandStr) || "1".equals(uiExpandStr);
		}
		String buildStr = attrs.getValue("build");
		if (buildStr != null)
		{
			this.build = new String(buildStr);
		}
		String bldLvlStr = attrs.getValue("bldLvl");
		if (bldLvlStr != null)
		{
			this.bldLvl = Long.parseLong(bldLvlStr);
		}
		String animBgStr = attrs.getValue("animBg");
		if (animBgStr != null)
		{
			this.animBg = Boolean.parseBoolean(animBgStr) || "1".equals(animBgStr);
		}
		String autoUpdateAnimBgStr = attrs.getValue("autoUpdateAnimBg");
		if (autoUpdateAnimBgStr != null)
		{
			this.autoUpdateAnimBg = Boolean.parseBoolean(autoUpdateAnimBgStr) || "1".equals(autoUpdateAnimBgStr);
		}
		String revStr = attrs.getValue("rev");
		if (revStr != null)
		{
			this.rev = Boolean.parseBoolean(revStr) || "1".equals(revStr);
		}
		String advAutoStr = attrs.getValue("advAuto");
		if (advAutoStr != null)
		{
			this.advAuto = new String(advAutoStr);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
    	if ("tmplLst".equals(qName))
    	{
    		// A second tmplLst child replaces the first record.
    		tmplLst =  new CT_TLTemplateList();
    		return tmplLst;
    	}
    	throw new RuntimeException("Element 'CT_TLBuildParagraph' sholdn't have child element '" + qName + "'!");
	}

}
