/*
 * Parses a transform effect's scale, skew and translation attributes from a SAX start tag into
 * fields, keeping the constructor defaults for any attribute that is absent. It accepts no child
 * elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TransformEffect extends ElementRecord
{
	public int sx;
	public int sy;
	public int kx;
	public int ky;
	/**
	 * The translations are parsed as long, unlike the int scale and skew values, so they accept
	 * values beyond the int range.
	 */
	public long tx;
	public long ty;

	public CT_TransformEffect()
	{
		// Defaults
		sx = 100000;
		sy = 100000;
		kx = 0;
		ky = 0;
		tx = 0;
		ty = 0;
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException
	{
		// If the attribute is present but not numeric, parseInt throws NumberFormatException, and
		// the exception leaves this method.
		if (attr.getValue("sx") != null)
			sx = Integer.parseInt(attr.getValue("sx"));

		if (attr.getValue("sy") != null)
			sy = Integer.parseInt(attr.getValue("sy"));

		if (attr.getValue("kx") != null)
			kx = Integer.parseInt(attr.getValue("kx"));

		if (attr.getValue("ky") != null)
			ky = Integer.parseInt(attr.getValue("ky"));

		if (attr.getValue("tx") != null)
			tx = Long.parseLong(attr.getValue("tx"));

		if (attr.getValue("ty") != null)
			ty = Long.parseLong(attr.getValue("ty"));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name)
	{
		throw new RuntimeException("Element 'CT_TransformEffect' sholdn't have child element '" + name + "'!");
	}
}
