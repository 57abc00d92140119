/*
 * A record that reads no attributes and accepts no child elements: setAttributes does nothing and
 * getHandlerWithSetMember throws for any name.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ST_String extends ElementRecord 
{
	@Override
	public void setAttributes(Attributes attr) throws SAXException 
	{
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri)
	{
		throw new RuntimeException("Element 'ST_String' sholdn't have child element '" + uri + "'!");
	}
}
