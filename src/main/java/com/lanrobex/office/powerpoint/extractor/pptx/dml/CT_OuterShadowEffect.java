/*
 * Parses an outer shadow effect: the constructor sets a default for each attribute, setAttributes
 * overwrites only those present in the element, and getHandlerWithSetMember creates a record for
 * whichever colour child appears. blurRad and dist are read as long, the rest of the numbers as
 * int, so a value that does not fit or is not an integer throws NumberFormatException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_OuterShadowEffect
	extends ElementRecord
{
	public long blurRad;

	public long dist;

	public int dir;

	public int sx;

	public int sy;

	public int kx;

	public int ky;

	public String algn; // ST_RectAlignType

	public boolean rotWithShape;

	public CT_ScRgbColor scrgbClr;

	public CT_SRgbColor srgbClr;

	public CT_HslColor hslClr;

	public CT_SystemColor sysClr;

	public CT_SchemeColor schemeClr;

	public CT_PresetColor prstClr;

	/**
	 * Defaults here apply whenever an attribute is missing; for example an element with only
	 * dist="38100" ends with dist 38100, sx and sy 100000 and algn "b".
	 */
	public CT_OuterShadowEffect()
	{
		blurRad = 0;
		dist = 0;
		dir = 0;
		sx = 100000;
		sy = 100000;
		kx = 0;
		ky = 0;
		algn = "b"; // bottom
		rotWithShape = true;
	}

	@Override
	public void setAttributes(Attributes attrs)
			throws SAXException
	{
		String str_blurRad = attrs.getValue("blurRad");
		if (str_blurRad != null)
		{
			// Parsed as long so values beyond the int range are accepted.
			blurRad = Long.parseLong(str_blurRad);
		}
		String str_dist = attrs.getValue("dist");
		if (str_dist != null)
		{
			dist = Long.parseLong(str_dist);
		}
		String str_dir = attrs.getValue("dir");
		if (str_dir != null)
		{
			dir = Integer.parseInt(str_dir);
		}
		String str_sx = attrs.getValue("sx");
		if (str_sx != null)
		{
			sx = Integer.parseInt(str_sx);
		}
		String str_sy = attrs.getValue("sy");
		if (str_sy != null)
		{
			sy = Integer.parseInt(str_sy);
		}
		String str_kx = attrs.getValue("kx");
		if (str_kx != null)
		{
			kx = Integer.parseInt(str_kx);
		}
		String str_ky = attrs.getValue("ky");
		if (str_ky != null)
		{
			ky = Integer.parseInt(str_ky);
		}
		String str_algn = attrs.getValue("algn");
		if (str_algn != null)
		{
			algn = new String(str_algn);
		}
		String str_rotWithShape = attrs.getValue("rotWithShape");
		if (str_rotWithShape != null)
		{
			rotWithShape = Boolean.parseBoolean(str_rotWithShape) || "1".equals(str_rotWithShape);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName)
	{
		// Each colour kind has its own field and nothing clears the others, so a shadow with two
		// colour children keeps both records.
		if ("scrgbClr".equals(localName))
		{
			scrgbClr = new CT_ScRgbColor();
			return scrgbClr;
		}
		else if ("srgbClr".equals(localName))
		{
			srgbClr = new CT_SRgbColor();
			return srgbClr;
		}
		else if ("hslClr".equals(localName))
		{
			hslClr = new CT_HslColor();
			return hslClr;
		}
		else if ("sysClr".equals(localName))
		{
			sysClr = new CT_SystemColor();
			return sysClr;
		}
		else if ("schemeClr".equals(localName))
		{
			schemeClr = new CT_SchemeColor();
			return schemeClr;
		}
		else if ("prstClr".equals(localName))
		{
			prstClr = new CT_PresetColor();
			return prstClr;
		}
		else
		{
			throw new RuntimeException("Element 'CT_OuterShadowEffect' sholdn't have child element '" + localName + "'!");
		}
	}
}
