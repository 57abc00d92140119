/*
 * Holds a 2D transform built from SAX events: setAttributes reads the rotation and flip flags from
 * the start tag, and getHandlerWithSetMember creates and stores a fresh record for an off or ext
 * child, returning it so the parser can fill it next. Any other child name throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Transform2D extends ElementRecord
{
	public int rot;
	public boolean flipH;
	public boolean flipV;

	public CT_Point2D off;
	public CT_PositiveSize2D ext;

	public CT_Transform2D()
	{
		rot = 0;
		flipH = false;
		flipV = false;
	}


	@Override
	public void setAttributes(Attributes attr) throws SAXException
	{
		if (attr.getValue("rot") != null)
			rot = Integer.parseInt(attr.getValue("rot"));
		if (attr.getValue("flipH") != null)
			flipH = Boolean.parseBoolean(attr.getValue("flipH")) || "1".equals(attr.getValue("flipH"));
		if (attr.getValue("flipV") != null)
			flipV = Boolean.parseBoolean(attr.getValue("flipV")) || "1".equals(attr.getValue("flipV"));
	}


	@Override
	public ElementRecord getHandlerWithSetMember(String name)
	{
		if ("off".equals(name))
		{
			off = new CT_Point2D();

			return off;
		}
		else if ("ext".equals(name))
		{
			 ext = new CT_PositiveSize2D();

			 return ext;
		}
		else
		{
			throw new RuntimeException("Element 'CT_Transform2D' sholdn't have child element '" + name + "'!");
		}
	}
}
