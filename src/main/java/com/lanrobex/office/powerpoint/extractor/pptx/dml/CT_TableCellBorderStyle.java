/*
 * Collects the themeable line styles for the borders of a table style cell: the four outer edges,
 * the inside horizontal and vertical lines, and the two diagonals, plus an extension list.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TableCellBorderStyle extends ElementRecord
{

	public CT_ThemeableLineStyle left;
	public CT_ThemeableLineStyle right;
	public CT_ThemeableLineStyle top;
	public CT_ThemeableLineStyle bottom;
	public CT_ThemeableLineStyle insideH;
	public CT_ThemeableLineStyle insideV;
	public CT_ThemeableLineStyle tl2br;
	public CT_ThemeableLineStyle tr2bl;
	public CT_OfficeArtExtensionList extLst;

	/**
	 * No attributes are read; this element carries only child elements.
	 */
	public void setAttributes(Attributes attr) throws SAXException
	{
	}

	/**
	 * Maps a child name to its field by creating a new record, storing it and returning it. A
	 * second child of the same name overwrites the first, and an unknown name raises a
	 * RuntimeException that propagates to the caller.
	 */
	public ElementRecord getHandlerWithSetMember(String localName)
	{
		if("left".equals(localName))
		{
			left = new CT_ThemeableLineStyle();
			return left;
		}
		if("right".equals(localName))
		{
			right = new CT_ThemeableLineStyle();
			return right;
		}
		if("top".equals(localName))
		{
			top = new CT_ThemeableLineStyle();
			return top;
		}
		if("bottom".equals(localName))
		{
			bottom = new CT_ThemeableLineStyle();
			return bottom;
		}
		if("insideH".equals(localName))
		{
			insideH = new CT_ThemeableLineStyle();
			return insideH;
		}
		if("insideV".equals(localName))
		{
			insideV = new CT_ThemeableLineStyle();
			return insideV;
		}
		if("tl2br".equals(localName))
		{
			tl2br = new CT_ThemeableLineStyle();
			return tl2br;
		}
		if("tr2bl".equals(localName))
		{
			tr2bl = new CT_ThemeableLineStyle();
			return tr2bl;
		}
		if("extLst".equals(localName))
		{
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_TableCellBorderStyle' sholdn't have child element '" + localName + "'!");
	}
}
