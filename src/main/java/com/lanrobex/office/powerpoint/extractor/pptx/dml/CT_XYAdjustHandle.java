/*
 * Stores an XY adjust handle's guide references and its min and max bounds as raw strings from the
 * SAX start tag. When a pos child appears, it creates a position record and returns it for the
 * parser to fill.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_XYAdjustHandle extends ElementRecord
{
	public String gdRefX;
	public String minX;
	public String maxX;
	public String gdRefY;
	public String minY;
	public String maxY;
	public CT_AdjPoint2D pos;


	@Override
	public void setAttributes(Attributes attr) throws SAXException
	{
		String value;

		value = attr.getValue("gdRefX");
		// An absent attribute leaves its field null, with no default, so code that reads these
		// fields must check for null.
		if (value != null)
			gdRefX = new String(value);

		value = attr.getValue("minX");
		if (value != null)
			minX = new String(value);

		value = attr.getValue("maxX");
		if (value != null)
			maxX = new String(value);

		value = attr.getValue("gdRefY");
		if (value != null)
			gdRefY = new String(value);

		value = attr.getValue("minY");
		if (value != null)
			minY = new String(value);

		value = attr.getValue("maxY");
		if (value != null)
			maxY = new String(value);
	}


	@Override
	public ElementRecord getHandlerWithSetMember(String name)
	{
		// Any child name other than pos throws a RuntimeException that names the element.
		if ("pos".equals(name))
		{
			pos = new CT_AdjPoint2D();
			return pos;
		}
		else
		{
			throw new RuntimeException("Element 'CT_XYAdjustHandle' sholdn't have child element '" + name + "'!");
		}
	}
}
