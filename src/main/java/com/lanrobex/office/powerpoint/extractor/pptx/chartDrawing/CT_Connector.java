/*
 * Builds a connector record from its attributes and three child elements. setAttributes copies the
 * macro text and decodes the published flag. getHandlerWithSetMember creates, stores and returns a
 * record for each recognised child, so the caller can fill it next.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chartDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeStyle;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Connector extends ElementRecord
{
	public String macro;
	/**
	 * Stays false unless the attribute is present and decodes to true.
	 */
	public boolean fPublished = false;
	
	public CT_ConnectorNonVisual nvCxnSpPr;
	public CT_ShapeProperties spPr;
	public CT_ShapeStyle style;
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		
		String value = attrs.getValue("", "macro");
		if(value!=null)
		{
			this.macro = new String(value);
		}
		value = attrs.getValue("", "fPublished");
		if(value!=null)
		{
			// Accepts "true" in any letter case, or "1"; any other text, such as "0" or "yes",
			// gives false.
			this.fPublished = Boolean.parseBoolean(value)||"1".equals(value);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name)
	{
		if("nvCxnSpPr".equals(name))
		{
			nvCxnSpPr = new CT_ConnectorNonVisual();
			return nvCxnSpPr;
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
		else
			throw new RuntimeException("Element 'CT_Connector' sholdn't have child element '"+name+"'!");
	}
}
