/*
 * Builds a shape record from four attributes and four children. setAttributes copies the macro and
 * text link strings and decodes the two flags, and each keeps its default when absent.
 * getHandlerWithSetMember creates, stores and returns the record for non-visual properties, shape
 * properties, style or text body, and throws on any other name.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chartDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeStyle;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Shape extends ElementRecord
{
	public String macro;
	public String textlink;
	/**
	 * Defaults to true, unlike fPublished, so a missing attribute leaves this flag true.
	 */
	public boolean fLocksText = true;
	public boolean fPublished = false;
	
	public CT_ShapeNonVisual nvSpPr;
	public CT_ShapeProperties spPr;
	public CT_ShapeStyle style;
	public CT_TextBody txBody;
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		String value = attrs.getValue("", "macro");
		if(value!=null)
		{
			this.macro = new String(value);
		}
		value = attrs.getValue("", "textlink");
		if(value!=null)
		{
			this.textlink = new String(value);
		}
		value = attrs.getValue("", "fLocksText");
		if(value!=null)
		{
			// Any text other than "true" in any case, or "1", clears the flag, so fLocksText="0"
			// gives false while an absent attribute keeps true.
			this.fLocksText = Boolean.parseBoolean(value)||"1".equals(value);
		}
		value = attrs.getValue("", "fPublished");
		if(value!=null)
		{
			this.fPublished = Boolean.parseBoolean(value)||"1".equals(value);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name)
	{
		if("nvSpPr".equals(name))
		{
			nvSpPr = new CT_ShapeNonVisual();
			return nvSpPr;
		}
		else if("spPr".equals(name))
		{
			spPr = new CT_ShapeProperties();
			return spPr;
		}
		else if("style".equals(name))
		{
			style = new CT_ShapeStyle();
			return style;
		}
		else if("txBody".equals(name))
		{
			txBody = new CT_TextBody();
			return txBody;
		}
		else
			throw new RuntimeException("Element 'CT_Shape' sholdn't have child element '"+name+"'!");
	}
}
