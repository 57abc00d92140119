/*
 * Holds the four cell margins of a table, top, left, bottom and right. Each is a CT_TblWidth
 * created when its child element is seen and is null otherwise; no attributes are read, and
 * unknown children throw.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TblCellMar extends ElementRecord
{

	public CT_TblWidth top;
	public CT_TblWidth left;
	public CT_TblWidth bottom;
	public CT_TblWidth right;

	@Override
	public void setAttributes(Attributes attr) throws SAXException
	{
			
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String nodeName)
	{
		if ("top".equals(nodeName))
		{
			// A repeated margin child replaces the earlier record in its field.
			this.top = new CT_TblWidth();
			return this.top;
		}
		else	if ("left".equals(nodeName))
		{
			this.left = new CT_TblWidth();
			return this.left;
		}
		else	if ("bottom".equals(nodeName))
		{
			this.bottom = new CT_TblWidth();
			return this.bottom;
		}
		else	if ("right".equals(nodeName))
		{
			this.right = new CT_TblWidth();
			return this.right;
		}
		throw new RuntimeException("Element 'CT_TblCellMar' sholdn't have child element '" + nodeName + "'!");
			
	}
		
}
