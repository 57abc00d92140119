/*
 * Gathers the slide id entries of one section in document order. Each matching sldId child yields
 * a new entry that is appended before it is returned, so attributes set on it afterwards are
 * visible through the list. It reads no attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SectionSlideIdList extends ElementRecord
{
	public List<CT_SectionSlideIdListEntry> sldId;
	
	public CT_SectionSlideIdList()
	{
		// Never null; a section with no sldId children leaves it empty.
		sldId = new ArrayList<CT_SectionSlideIdListEntry>();
	}
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		;
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String member)
	{
		if ("sldId".equals(member) && uriEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", uri))
		{
			CT_SectionSlideIdListEntry e = new CT_SectionSlideIdListEntry();
			
			// Duplicate ids are kept as separate entries; nothing is deduplicated.
			sldId.add(e);
			
			return e;
		}
		
		throw new RuntimeException("Element 'CT_SectionSlideIdList' sholdn't have child element '" + member + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String member)
	{
		return getHandlerWithSetMember(null, member);
	}
}
