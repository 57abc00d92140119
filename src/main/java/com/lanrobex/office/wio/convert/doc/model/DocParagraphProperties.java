/*
 * Holds a paragraph's table flags and table level alongside a ParagraphProperties object, which
 * the constructor creates so that _pp starts non-null.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;

public class DocParagraphProperties
{
	public boolean _endOfRow;
	public boolean _endOfCell;

	public ParagraphProperties _pp;
	
	public boolean _inTable;
	public int _tableLevel;
	public boolean _hasTableProperties;

	public DocParagraphProperties()
	{
		_pp = new ParagraphProperties();
	}

}
