/*
 * Captures a video file's link attribute and, when an extLst child appears, creates and returns
 * its extension list record. Any other child name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_VideoFile extends ElementRecord
{
	public String link;
	public CT_OfficeArtExtensionList extLst;

	@Override
	public void setAttributes(Attributes attr) throws SAXException
	{
		String value;

		// The lookup uses the namespace URI and the local name, so an unqualified link attribute
		// is not found.
		value = attr.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "link");
		// If the attribute is absent, value is null and the String copy constructor throws
		// NullPointerException.
		link = new String(value);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name)
	{
		if ("extLst".equals(name))
		{
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		else
		{
			throw new RuntimeException("Element 'CT_VideoFile' sholdn't have child element '" + name + "'!");
		}
	}
}
