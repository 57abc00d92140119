/*
 * Dispatches element names for a table part. For a blip, table, table style list, theme, theme
 * manager or theme override, it creates a record, stores it and returns it for the parser to
 * populate. Attributes are ignored, and an unknown name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class dml_table2 extends ElementRecord
{
	public CT_OfficeStyleSheet theme;
	public CT_Blip blip;
	public CT_Table tbl;
	public CT_TableStyleList tblStyleLst;


	public CT_EmptyElement themeManager;
	public CT_BaseStylesOverride themeOverride;


	@Override
	public void setAttributes(Attributes attr) throws SAXException
	{
	}


	@Override
	public ElementRecord getHandlerWithSetMember(String name)
	{
		// A match always allocates a new record, so a second element with the same name replaces
		// the first one in its field.
		if ("blip".equals(name))
		{
			blip = new CT_Blip();
			return blip;
		}
		else if ("tbl".equals(name))
		{
			tbl = new CT_Table();
			return tbl;
		}
		else if ("tblStyleLst".equals(name))
		{
			tblStyleLst =  new CT_TableStyleList();
			return tblStyleLst;
		}
		else if ("theme".equals(name))
		{
			theme = new CT_OfficeStyleSheet();
			return theme;
		}
		else if ("themeManager".equals(name))
		{
			themeManager =  new CT_EmptyElement();
			return themeManager;
		}
		else if ("themeOverride".equals(name))
		{
			themeOverride =  new CT_BaseStylesOverride();
			return themeOverride;
		}
		else
		{
			throw new RuntimeException("Element 'dml_table2' sholdn't have child element '" + name + "'!");
		}
	}
}
