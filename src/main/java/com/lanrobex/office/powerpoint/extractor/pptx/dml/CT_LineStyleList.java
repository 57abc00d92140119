/*
 * Collects the line-properties children of a line style list in document order, appending a fresh
 * record for each ln element and returning it; the element has no attributes to read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LineStyleList
	extends ElementRecord
{
	public List<CT_LineProperties> ln;

	public CT_LineStyleList()
	{
		// Created eagerly so the list is empty, not null, when no ln child appears.
		ln = new ArrayList<CT_LineProperties>();
	}

	@Override
	public void setAttributes(Attributes attrs)
			throws SAXException
	{
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName)
	{
		if ("ln".equals(localName))
		{
			CT_LineProperties l = new CT_LineProperties();
			ln.add(l);
			return l;
		}
		else
		{
			throw new RuntimeException("Element 'CT_LineStyleList' sholdn't have child element '" + localName + "'!");
		}
	}
}
