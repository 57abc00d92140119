/*
 * Records one section: its name and id attributes, plus a slide id list and an extension list that
 * are created on demand when the parser reports those children. Each child request stores a fresh
 * empty record in its field and returns it, so the caller fills in the record that the section
 * keeps.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_ExtensionList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Section extends ElementRecord
{
	/**
	 * Stays null when the attribute is absent; unlike the transition records, there is no default.
	 */
	public String name;
	public String id;
	public CT_SectionSlideIdList sldIdLst;
	public CT_ExtensionList extLst;
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		String strName = attrs.getValue("", "name");
		
		if (strName != null)
		{
			name = new String(strName);
		}
		
		String strId = attrs.getValue("", "id");
		
		if (strId != null)
		{
			id = new String(strId);
		}
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String member)
	{
		// Each branch needs both the local name and uriEqual against the PowerPoint 2010 namespace
		// to succeed, or control falls through to the throw. A repeated sldIdLst or extLst
		// replaces the earlier record rather than merging with it.
		if ("sldIdLst".equals(member) && uriEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", uri))
		{
			sldIdLst = new CT_SectionSlideIdList();
			
			return sldIdLst;
		}
		else if ("extLst".equals(member) && uriEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", uri))
		{
			extLst = new CT_ExtensionList();
			
			return extLst;
		}
		
		throw new RuntimeException("Element 'CT_Section' sholdn't have child element '" + member + "'!");
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String member)
	{
		return getHandlerWithSetMember(null, member);
	}
}
