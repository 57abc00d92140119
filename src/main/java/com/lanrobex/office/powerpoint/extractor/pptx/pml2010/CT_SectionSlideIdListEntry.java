/*
 * Holds a single slide id, parsed as a long from the required id attribute; the element takes no
 * children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SectionSlideIdListEntry extends ElementRecord
{
	public long id;
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		// A missing attribute passes null to Long.parseLong, which throws NumberFormatException.
		// Non-numeric text and values beyond the long range, such as 9223372036854775808, throw
		// the same exception.
		long tempId = Long.parseLong(attrs.getValue("", "id"));
		id = tempId;
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String member)
	{
		throw new RuntimeException("Element 'CT_SectionSlideIdListEntry' sholdn't have child element '" + member + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String member)
	{
		return getHandlerWithSetMember(null, member);
	}
}
