/*
 * Holds the style for one part of a table, with text styling and cell styling each created when
 * its child element appears.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TablePartStyle extends ElementRecord
{

	/**
	 * Text Stylings
	 */
	public CT_TableStyleTextStyle tcTxStyle;
	/**
	 * Cell Styles
	 */
	public CT_TableStyleCellStyle tcStyle;

	public void setAttributes(Attributes attr) throws SAXException
	{
	}

	/**
	 * Stores and returns a new record for tcTxStyle or tcStyle. A repeated child replaces the
	 * stored one, and any other name throws.
	 */
	public ElementRecord getHandlerWithSetMember(String localName)
	{
		if("tcTxStyle".equals(localName))
		{
			tcTxStyle = new CT_TableStyleTextStyle();
			return tcTxStyle;
		}
		if("tcStyle".equals(localName))
		{
			tcStyle = new CT_TableStyleCellStyle();
			return tcStyle;
		}
		throw new RuntimeException("Element 'CT_TablePartStyle' sholdn't have child element '" + localName + "'!");
	}
}
