/*
 * Holds a table grid: each gridCol child is appended to gridCol in document order, one optional
 * tblGridChange record is kept in a single field, and any other child throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TblGrid extends ElementRecord
{

	public CT_TblGridChange tblGridChange;
	public List<CT_TblGridCol> gridCol = new ArrayList<CT_TblGridCol>();

	@Override
	public void setAttributes(Attributes attr) throws SAXException
	{
			
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String nodeName)
	{
		if ("gridCol".equals(nodeName))
		{
			// The n-th gridCol child sits at index n-1, so list order matches the order of the
			// gridCol elements.
			CT_TblGridCol newGridCol = new CT_TblGridCol();
			gridCol.add(newGridCol);
			return newGridCol;
		}
		else	if ("tblGridChange".equals(nodeName))
		{
			this.tblGridChange = new CT_TblGridChange();
			return this.tblGridChange;
		}
		throw new RuntimeException("Element 'CT_TblGrid' sholdn't have child element '" + nodeName + "'!");
			
	}
		
}
