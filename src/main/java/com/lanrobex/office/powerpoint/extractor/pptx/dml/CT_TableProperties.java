package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Table-level flags and fill, effect and style records; every flag defaults to false when its
 * attribute is absent.
 */
public class CT_TableProperties extends ElementRecord
{

	/**
	 * Table is an right to left one or not (optional)
	 */
	public boolean rtl = false;

	/**
	 * The first row of the table is formatted for the "First Row" table style, or not (optional)
	 */
	public boolean firstRow = false;

	/**
	 * The last row of the table is formatted for the "Last Row" table style, or not(optional)
	 */
	public boolean lastRow = false;

	/**
	 * The first column of the table is formatted for the "First Column" table style, or not (optional)
	 */
	public boolean firstCol = false;
	/**
	 * The last column of the table is formatted for the "Last Column" table style, or not (optional)
	 */
	public boolean lastCol = false;

	/**
	 * The banded rows of the table are formatted for the "Banded Rows" table style, or not (optional)
	 */
	public boolean bandRow = false;

	/**
	 * The banded columns of the table are formatted for the "Banded Columns" table style, or not (optional)
	 */
	public boolean bandCol = false;

	/**
	 * No Fill
	 */
	public CT_NoFillProperties noFill;

	/**
	 * Solid Fill
	 */
	public CT_SolidColorFillProperties solidFill;

	/**
	 * Gradient Fill
	 */
	public CT_GradientFillProperties gradFill;

	/**
	 * BLIP Fill Properties
	 */
	public CT_BlipFillProperties blipFill;

	/**
	 * Pattern Fill
	 */
	public CT_PatternFillProperties pattFill;

	/**
	 * Group Fill
	 */
	public CT_GroupFillProperties grpFill;

	/**
	 * Effect List
	 */
	public CT_EffectList effectLst;

	/**
	 * Effect Container
	 */
	public CT_EffectContainer effectDag;

	/**
	 * Table Style
	 */
	public CT_TableStyle tableStyle;

	/**
	 * Table Style ID
	 */
	public ST_GuidType tableStyleId;

	public CT_OfficeArtExtensionList extLst;

	/**
	 * Each flag is true only for "true" in any case or "1"; any other present value, such as "0",
	 * sets it to false.
	 */
	public void setAttributes(Attributes attr) throws SAXException
	{
		String str;
		if ((str = attr.getValue("rtl")) != null)
		{
			rtl = (Boolean.parseBoolean(str) || "1".equals(str));
		}

		if ((str = attr.getValue("firstRow")) != null)
		{
			firstRow = (Boolean.parseBoolean(str) || "1".equals(str));
		}

		if ((str = attr.getValue("firstCol")) != null)
		{
			firstCol = (Boolean.parseBoolean(str) || "1".equals(str));
		}

		if ((str = attr.getValue("lastRow")) != null)
		{
			lastRow = (Boolean.parseBoolean(str) || "1".equals(str));
		}

		if ((str = attr.getValue("lastCol")) != null)
		{
			lastCol = (Boolean.parseBoolean(str) || "1".equals(str));
		}

		if ((str = attr.getValue("bandRow")) != null)
		{
			bandRow = (Boolean.parseBoolean(str) || "1".equals(str));
		}

		if ((str = attr.getValue("bandCol")) != null)
		{
			bandCol = (Boolean.parseBoolean(str) || "1".equals(str));
		}
	}

	/**
	 * Each child element returns a new record and overwrites the field; the fill and effect
	 * choices are not made mutually exclusive here. An unknown child name throws.
	 */
	public ElementRecord getHandlerWithSetMember(String localName)
	{
		if("noFill".equals(localName))
		{
			noFill = new CT_NoFillProperties();
			return noFill;
		}
		if("solidFill".equals(localName))
		{
			solidFill = new CT_SolidColorFillProperties();
			return solidFill;
		}
		if("gradFill".equals(localName))
		{
			gradFill = new CT_GradientFillProperties();
			return gradFill;
		}
		if("blipFill".equals(localName))
		{
			blipFill = new CT_BlipFillProperties();
			return blipFill;
		}
		if("pattFill".equals(localName))
		{
			pattFill = new CT_PatternFillProperties();
			return pattFill;
		}
		if("grpFill".equals(localName))
		{
			grpFill = new CT_GroupFillProperties();
			return grpFill;
		}
		if("effectLst".equals(localName))
		{
			effectLst = new CT_EffectList();
			return effectLst;
		}
		if("effectDag".equals(localName))
		{
			effectDag = new CT_EffectContainer();
			return effectDag;
		}
		if("tableStyle".equals(localName))
		{
			tableStyle = new CT_TableStyle();
			return tableStyle;
		}
		// tableStyleId is parsed as a child element, not an attribute, so its GUID text is filled
		// in by the returned record.
		if("tableStyleId".equals(localName))
		{
			tableStyleId = new ST_GuidType();
			return tableStyleId;
		}
		if("extLst".equals(localName))
		{
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_TableProperties' sholdn't have child element '" + localName + "'!");
	}
}
