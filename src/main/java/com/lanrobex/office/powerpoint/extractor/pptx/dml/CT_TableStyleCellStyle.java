/*
 * Holds one table part's cell styling: a border style, an explicit fill or a fill reference, and
 * 3D cell properties.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TableStyleCellStyle extends ElementRecord
{

	/**
	 * Border Style
	 */
	public CT_TableCellBorderStyle tcBdr;

	/**
	 * Fill Properties
	 */
	public CT_FillProperties fill;

	/**
	 * Fill Reference
	 */
	public CT_StyleMatrixReference fillRef;

	/**
	 * 3D Cell Properties
	 */
	public CT_Cell3D cell3D;

	/**
	 * No attributes are read.
	 */
	public void setAttributes(Attributes attr) throws SAXException
	{
	}

	/**
	 * Creates, stores and returns the record for tcBdr, fill, fillRef or cell3D, where tcBdr leads
	 * into the per-edge border records. A repeat overwrites the earlier record, and any other
	 * child name throws.
	 */
	public ElementRecord getHandlerWithSetMember(String localName)
	{
		if("tcBdr".equals(localName))
		{
			tcBdr = new CT_TableCellBorderStyle();
			return tcBdr;
		}
		if("fill".equals(localName))
		{
			fill = new CT_FillProperties();
			return fill;
		}
		if("fillRef".equals(localName))
		{
			fillRef = new CT_StyleMatrixReference();
			return fillRef;
		}
		if("cell3D".equals(localName))
		{
			cell3D = new CT_Cell3D();
			return cell3D;
		}
		throw new RuntimeException("Element 'CT_TableStyleCellStyle' sholdn't have child element '" + localName + "'!");
	}
}
