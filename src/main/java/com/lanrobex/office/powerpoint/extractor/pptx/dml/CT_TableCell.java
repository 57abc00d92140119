package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Record for one table cell; the span and merge fields keep their defaults unless the attribute is
 * present.
 */
public class CT_TableCell extends ElementRecord
{

	/**
	 * This shall be the contents of the table cell.
	 */
	public CT_TextBody txBody;

	/**
	 * This attribute specifies the number of merged rows for a cell on the left most edge. When this value is present
	 * and greater than 1, the row with the greatest height should lengthen the cells on subsequent rows.
	 *
	 * If this attribute is not present, then the value shall be assumed to be 1.
	 */
	public int rowSpan = 1;

	/**
	 * This attribute specifies the number of merged columns for a cell. When this value is present and greater than 1,
	 * the column with the greatest width should lengthen the cells on subsequent columns.
	 *
	 * If this attribute is not present, then the value shall be assumed to be 1.
	 */
	public int gridSpan = 1;

	/**
	 * This attribute specifies whether this cell is horizontally merged with the previous cells to its left.
	 *
	 * If this attribute is omitted, then a value of false shall be assumed.
	 */
	public boolean hMerge = false;

	/**
	 * This attribute specifies whether this cell is vertically merged with the previous cells above it.
	 *
	 * If this attribute is omitted, then a value of false shall be assumed.
	 */
	public boolean vMerge = false;

	/**
	 * The cell properties within the table cell.
	 */
	public CT_TableCellProperties tcPr;

	public CT_OfficeArtExtensionList extLst;

	/**
	 * Only attributes that are present are applied. A span that is not an integer throws
	 * NumberFormatException, and no range check is made, so 0 or a negative span is stored as it
	 * is.
	 */
	public void setAttributes(Attributes attr) throws SAXException
	{
		String str;
		if ((str = attr.getValue("rowSpan")) != null)
		{
			rowSpan = Integer.parseInt(str);
		}

		if ((str = attr.getValue("gridSpan")) != null)
		{
			gridSpan = Integer.parseInt(str);
		}

		// Accepts "true" in any case or "1"; every other value, including "0", gives false.
		if ((str = attr.getValue("hMerge")) != null)
		{
			hMerge = (Boolean.parseBoolean(str) || "1".equals(str));
		}

		if ((str = attr.getValue("vMerge")) != null)
		{
			vMerge = (Boolean.parseBoolean(str) || "1".equals(str));
		}
	}

	/**
	 * A repeated txBody, tcPr or extLst replaces the earlier record, so only the last one is kept.
	 */
	public ElementRecord getHandlerWithSetMember(String localName)
	{
		if("txBody".equals(localName))
		{
			txBody = new CT_TextBody();
			return txBody;
		}
		if("tcPr".equals(localName))
		{
			tcPr = new CT_TableCellProperties();
			return tcPr;
		}
		if("extLst".equals(localName))
		{
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_TableCell' sholdn't have child element '" + localName + "'!");
	}
}
