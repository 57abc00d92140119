/*
 * Represents a GUID element that has no attributes and stores no data. Any child element makes
 * getHandlerWithSetMember throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ST_Guid extends ElementRecord
{

	@Override
	public void setAttributes(Attributes attr) throws SAXException
	{
	}


	@Override
	public ElementRecord getHandlerWithSetMember(String name)
	{
		throw new RuntimeException("Element 'ST_Guid' sholdn't have child element '" + name + "'!");
	}
}
