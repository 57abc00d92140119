/*
 * A leaf record with no fields: it reads no attributes and rejects every child element with a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chartDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ST_MarkerCoordinate extends ElementRecord
{
	
	public ST_MarkerCoordinate()
	{
		
	}

	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name)
	{
		// Throws for every name, so any nested content fails the parse.
		throw new RuntimeException("Element 'ST_MarkerCoordinate' sholdn't have child element '"+name+"'!");
	}
}
