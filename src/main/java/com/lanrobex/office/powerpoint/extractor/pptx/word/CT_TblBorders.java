/*
 * Holds the six border records of a table border set: top, left, bottom, right and the inside
 * horizontal and vertical lines. Each is a CT_Border created when its child element is seen and is
 * null otherwise. No attributes are read, and an unknown child name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TblBorders extends ElementRecord
{

	public CT_Border top;
	public CT_Border left;
	public CT_Border bottom;
	public CT_Border right;
	public CT_Border insideH;
	public CT_Border insideV;

	@Override
	public void setAttributes(Attributes attr) throws SAXException
	{
			
	}
	/**
	 * The returned record is the one stored in the field, so filling it fills this border set.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String nodeName)
	{
		if ("top".equals(nodeName))
		{
			// A repeated side replaces the earlier border record.
			this.top = new CT_Border();
			return this.top;
		}
		else	if ("left".equals(nodeName))
		{
			this.left = new CT_Border();
			return this.left;
		}
		else	if ("bottom".equals(nodeName))
		{
			this.bottom = new CT_Border();
			return this.bottom;
		}
		else	if ("right".equals(nodeName))
		{
			this.right = new CT_Border();
			return this.right;
		}
		else	if ("insideH".equals(nodeName))
		{
			this.insideH = new CT_Border();
			return this.insideH;
		}
		else	if ("insideV".equals(nodeName))
		{
			this.insideV = new CT_Border();
			return this.insideV;
		}
		throw new RuntimeException("Element 'CT_TblBorders' sholdn't have child element '" + nodeName + "'!");
			
	}
		
}
