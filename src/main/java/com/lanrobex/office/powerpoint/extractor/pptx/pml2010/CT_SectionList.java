/*
 * Collects every section child into a list in document order. It creates and appends a new
 * CT_Section before returning it, so the caller fills it in place. The element has no attributes
 * of its own, and any other child throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SectionList extends ElementRecord
{
	public List<CT_Section> section;
	
	public CT_SectionList()
	{
		// Created eagerly so the list is empty, not null, when no section elements appear.
		section = new ArrayList<CT_Section>();
	}
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		;
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String member)
	{
		if ("section".equals(member) && uriEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", uri))
		{
			CT_Section s = new CT_Section();
			section.add(s);
			
			return s;
		}
		
		throw new RuntimeException("Element 'CT_SectionList' sholdn't have child element '" + member + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String member)
	{
		return getHandlerWithSetMember(null, member);
	}
}
