/*
 * Collects the ext children of an extension list in document order, appending and returning a new
 * extension record for each, and throws on any other child name.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_OfficeArtExtensionList
	extends ElementRecord
{
	public List<CT_OfficeArtExtension> ext;

	public CT_OfficeArtExtensionList()
	{
		// Initialised here so callers see an empty list when the list has no ext children.
		ext = new ArrayList<CT_OfficeArtExtension>();
	}

	@Override
	public void setAttributes(Attributes attrs)
			throws SAXException
	{
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName)
	{
		if ("ext".equals(localName))
		{
			CT_OfficeArtExtension tmp = new CT_OfficeArtExtension();
			ext.add(tmp);
			return tmp;
		}
		else
		{
			throw new RuntimeException("Element 'CT_OfficeArtExtensionList' sholdn't have child element '" + localName + "'!");
		}
	}
}
