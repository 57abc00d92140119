/*
 * Builds the ordered list of column records for a table grid, adding one record for each gridCol
 * child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TableGrid extends ElementRecord
{

	/**
	 * Never null, since the constructor creates it empty. Each gridCol child is appended in
	 * document order, so index 0 is the first column.
	 */
	public List<CT_TableCol> gridCol;

	public CT_TableGrid()
	{
		gridCol = new ArrayList<>();
	}

	public void setAttributes(Attributes attr) throws SAXException
	{
	}

	public ElementRecord getHandlerWithSetMember(String localName)
	{
		if("gridCol".equals(localName))
		{
			CT_TableCol ele = new CT_TableCol();
			gridCol.add(ele);
			return ele;
		}
		throw new RuntimeException("Element 'CT_TableGrid' sholdn't have child element '" + localName + "'!");
	}
}
