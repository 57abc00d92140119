/*
 * Captures one extension element: its uri attribute is copied, and every child element of any name
 * becomes an unknown-element record appended to unknows in document order.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.UnknowElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_OfficeArtExtension
		extends ElementRecord
{
	public String uri;

	public List<UnknowElementRecord> unknows;

	public CT_OfficeArtExtension()
	{
		unknows = new ArrayList<UnknowElementRecord>();
	}

	@Override
	public void setAttributes(Attributes attrs)
			throws SAXException
	{
		String str_uri = attrs.getValue("uri");
		if (str_uri != null)
		{
			uri = new String(str_uri);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName)
	{
		// Never throws, unlike the other records, so arbitrary extension content does not abort
		// parsing.
		UnknowElementRecord tmp = new UnknowElementRecord();
		unknows.add(tmp);
		return tmp;
	}
}
