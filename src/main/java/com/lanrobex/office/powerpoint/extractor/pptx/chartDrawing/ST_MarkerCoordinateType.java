/*
 * A leaf record holding one number parsed from an attribute; it accepts no child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chartDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ST_MarkerCoordinateType extends ElementRecord
{
	public double unnamed;
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		// Double.parseDouble throws when the lookup returns null or non-numeric text, so
		// setAttributes fails instead of leaving the default 0.0.
		this.unnamed = Double.parseDouble(attrs.getValue("", ""));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name)
	{
		throw new RuntimeException("Element 'ST_MarkerCoordinateType' sholdn't have child element '"+name+"'!");
	}
}
