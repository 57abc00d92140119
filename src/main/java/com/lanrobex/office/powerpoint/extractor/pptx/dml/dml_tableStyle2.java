/*
 * Dispatches element names for a table-style part. It maps blip, table style list, theme, theme
 * manager and theme override to new records, which it stores and returns for the parser to fill.
 * It has no table field, so a tbl element throws a RuntimeException like any other unknown name.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class dml_tableStyle2 extends ElementRecord
{
	public CT_OfficeStyleSheet theme;
	public CT_Blip blip;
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
		if ("blip".equals(name))
		{
			blip = new CT_Blip();
			return blip;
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
			throw new RuntimeException("Element 'dml_tableStyle2' sholdn't have child element '" + name + "'!");
		}
	}
}
