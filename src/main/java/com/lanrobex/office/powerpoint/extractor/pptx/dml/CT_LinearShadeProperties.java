/*
 * Parses a linear shade element's ang and scaled attributes into fields and rejects every child
 * element with an exception.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LinearShadeProperties
	extends ElementRecord
{
	public int ang;

	public boolean scaled;

	@Override
	public void setAttributes(Attributes attrs)
			throws SAXException
	{
		String str_ang = attrs.getValue("ang");
		if (str_ang != null)
		{
			ang = Integer.parseInt(str_ang);
		}
		String str_scaled = attrs.getValue("scaled");
		if (str_scaled != null)
		{
			// Accepts "true" in any case or "1" as true; "0", "false" or any other text yields
			// false.
			scaled = Boolean.parseBoolean(str_scaled) || "1".equals(str_scaled);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName)
	{
		throw new RuntimeException("Element 'CT_LinearShadeProperties' sholdn't have child element '" + localName + "'!");
	}
}
