package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * One table row; its cells are kept in document order, with no check against the grid's column
 * count.
 */
public class CT_TableRow extends ElementRecord
{

	/**
	 * This required attribute specifies the height of the row. On a row, the instances of the a.ST_Coordinate specified
	 * within this attribute and within all of the row elements within a particular table define how much of the parent
	 * table the specific graphic frame should take up.
	 */
	public long h;

	/**
	 * This element specifies the contents of this row in a table.
	 */
	public List<CT_TableCell> tc;

	public CT_OfficeArtExtensionList extLst;

	public CT_TableRow()
	{
		tc = new ArrayList<>();
	}

	/**
	 * The h attribute is required. If it is missing, Long.parseLong(null) throws
	 * NumberFormatException.
	 */
	public void setAttributes(Attributes attr) throws SAXException
	{
		h = Long.parseLong(attr.getValue("h"));
	}

	public ElementRecord getHandlerWithSetMember(String localName)
	{
		// Each tc is appended, so the index in the list is the cell's position within the row.
		if("tc".equals(localName))
		{
			CT_TableCell ele = new CT_TableCell();
			tc.add(ele);
			return ele;
		}
		if("extLst".equals(localName))
		{
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_TableRow' sholdn't have child element '" + localName + "'!");
	}
}
