/*
 * Builds a picture record from the macro and published attributes and four children: non-visual
 * properties, blip fill, shape properties and style. Each matching child name creates a fresh
 * record, stores it in its field and returns it for filling. A repeat overwrites the field, and an
 * unknown name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chartDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_BlipFillProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeStyle;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Picture extends ElementRecord
{
	public String macro;
	/**
	 * False unless the attribute is present and reads as "true" in any case, or "1"; for example
	 * "TRUE" gives true and "yes" gives false.
	 */
	public boolean fPublished = false;
	
	public CT_PictureNonVisual nvPicPr;
	public CT_BlipFillProperties blipFill;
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
			this.fPublished = Boolean.parseBoolean(value)||"1".equals(value);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name)
	{
		if("nvPicPr".equals(name))
		{
			nvPicPr = new CT_PictureNonVisual();
			return nvPicPr;
		}
		else if("blipFill".equals(name))
		{
			blipFill = new CT_BlipFillProperties();
			return blipFill;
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
			throw new RuntimeException("Element 'CT_Picture' sholdn't have child element '"+name+"'!");
	}

}
