/*
 * Collects up to four side borders of a div, each as its own CT_Border. It takes no attributes and
 * rejects other children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DivBdr extends ElementRecord {

	public CT_Border	top;
	public CT_Border	left;
	public CT_Border	bottom;
	public CT_Border	right;
	
	/**
	 * Left empty because no attributes of this element are kept.
	 */
	@Override
	public void setAttributes(Attributes aAttr) throws SAXException
	{
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String uri)
	{
		// Each side is single-valued. A repeated top, left, bottom or right child replaces the
		// earlier border, and a side that never appears stays null.
		if( "top".equals(uri) )
		{
			CT_Border record = new CT_Border();
			top = record;
			return record;
		}
		
		if( "left".equals(uri) )
		{
			CT_Border record = new CT_Border();
			left = record;
			return record;
		}

		if( "bottom".equals(uri) )
		{
			CT_Border record = new CT_Border();
			bottom = record;
			return record;
		}
		
		if( "right".equals(uri) )
		{
			CT_Border record = new CT_Border();
			right = record;
			return record;
		}
		
		throw new RuntimeException("Element 'CT_DivBdr' sholdn't have child element '" + uri + "'!" );
	}
	
}
