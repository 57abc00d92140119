/*
 * Holds a GUID value that arrives through the BaseType setValue callback, not through attributes,
 * which are ignored. Child elements are rejected with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.BaseType;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ST_GuidType extends ElementRecord implements BaseType
{
	public String value;

	@Override
	public void setAttributes(Attributes attr) throws SAXException
	{
	}


	@Override
	public ElementRecord getHandlerWithSetMember(String name)
	{
		throw new RuntimeException("Element 'ST_GuidType' sholdn't have child element '" + name + "'!");
	}


	@Override
	public void setValue(String val)
	{
		// Stores the string as given, without validating it.
		value = val;

	}

}
