/*
 * Represents one table style: its id and name from attributes, a background style, and a part
 * style for each region, such as the whole table, banded rows and columns, first and last rows and
 * columns, and the four corner cells. Each region's field stays null when its element is absent
 * from the document.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TableStyle extends ElementRecord
{

	/**
	 * Styleid is the id of table style. The id is a GUID
	 */
	public String styleId;

	/**
	 * Style name is the name of table style.
	 */
	public String styleName;

	/**
	 * Whole Table
	 */
	public CT_TablePartStyle wholeTbl;

	/**
	 * 2nd Row
	 */
	public CT_TablePartStyle band2H;

	/**
	 * 1st Row
	 */
	public CT_TablePartStyle band1H;

	/**
	 * 2nd Column
	 */
	public CT_TablePartStyle band2V;

	/**
	 * 1st Column
	 */
	public CT_TablePartStyle band1V;

	/**
	 * Last Column
	 */
	public CT_TablePartStyle lastCol;

	/**
	 * First Column
	 */
	public CT_TablePartStyle firstCol;

	/**
	 * Last Row
	 */
	public CT_TablePartStyle lastRow;

	/**
	 * Southeast Cell
	 */
	public CT_TablePartStyle seCell;

	/**
	 * Southwest Cell
	 */
	public CT_TablePartStyle swCell;

	/**
	 * First Row
	 */
	public CT_TablePartStyle firstRow;

	/**
	 * Northeast Cell
	 */
	public CT_TablePartStyle neCell;

	/**
	 * Northwest Cell
	 */
	public CT_TablePartStyle nwCell;

	/**
	 * Table Background
	 */
	public CT_TableBackgroundStyle tblBg;

	public CT_OfficeArtExtensionList extLst;

	/**
	 * Both attributes are required: if styleId or styleName is absent, getValue returns null and
	 * new String throws NullPointerException.
	 */
	public void setAttributes(Attributes attr) throws SAXException
	{
		String str;
		str = attr.getValue("styleId");
		styleId = new String(str);

		str = attr.getValue("styleName");
		styleName = new String(str);
	}

	/**
	 * Compares localName against each child name in turn, and because the names are distinct the
	 * order of the checks does not matter. A match creates a new record, stores it and returns it,
	 * so two band1H children leave only the last one. An unmatched name throws a RuntimeException
	 * that names this element.
	 */
	public ElementRecord getHandlerWithSetMember(String localName)
	{
		if("tblBg".equals(localName))
		{
			tblBg = new CT_TableBackgroundStyle();
			return tblBg;
		}
		if("wholeTbl".equals(localName))
		{
			wholeTbl = new CT_TablePartStyle();
			return wholeTbl;
		}
		if("band1H".equals(localName))
		{
			band1H = new CT_TablePartStyle();
			return band1H;
		}
		if("band2H".equals(localName))
		{
			band2H = new CT_TablePartStyle();
			return band2H;
		}
		if("band1V".equals(localName))
		{
			band1V = new CT_TablePartStyle();
			return band1V;
		}
		if("band2V".equals(localName))
		{
			band2V = new CT_TablePartStyle();
			return band2V;
		}
		if("lastCol".equals(localName))
		{
			lastCol = new CT_TablePartStyle();
			return lastCol;
		}
		if("firstCol".equals(localName))
		{
			firstCol = new CT_TablePartStyle();
			return firstCol;
		}
		if("lastRow".equals(localName))
		{
			lastRow = new CT_TablePartStyle();
			return lastRow;
		}
		if("seCell".equals(localName))
		{
			seCell = new CT_TablePartStyle();
			return seCell;
		}
		if("swCell".equals(localName))
		{
			swCell = new CT_TablePartStyle();
			return swCell;
		}
		if("firstRow".equals(localName))
		{
			firstRow = new CT_TablePartStyle();
			return firstRow;
		}
		if("neCell".equals(localName))
		{
			neCell = new CT_TablePartStyle();
			return neCell;
		}
		if("nwCell".equals(localName))
		{
			nwCell = new CT_TablePartStyle();
			return nwCell;
		}
		if("extLst".equals(localName))
		{
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_TableStyle' sholdn't have child element '" + localName + "'!");
	}
}
