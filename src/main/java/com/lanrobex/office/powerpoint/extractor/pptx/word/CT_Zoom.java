/*
 * Reads a zoom element's optional val text and required percent number; the element takes no
 * children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Zoom extends ElementRecord 
{
	public String val;
	public BigInteger percent;

	@Override
	public void setAttributes(Attributes attr) throws SAXException 
	{
		String valstr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		if(valstr != null)
		{
			val = new String(valstr);
		}
		String percentstr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "percent");
			// percent is required: Long.parseLong(null) throws NumberFormatException. Its text is
			// parsed as a decimal long, so "150" gives BigInteger 150.
			percent = BigInteger.valueOf(Long.parseLong(percentstr));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri)
	{
		throw new RuntimeException("Element 'CT_Zoom' sholdn't have child element '" + uri + "'!");
	}
}
