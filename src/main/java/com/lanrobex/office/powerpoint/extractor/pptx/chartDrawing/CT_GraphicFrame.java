/*
 * Builds a graphic frame record. setAttributes reads the macro text and the published flag, and
 * getHandlerWithSetMember creates the non-visual properties, transform or graphic record for each
 * matching child and returns it for the caller to fill.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chartDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GraphicalObject;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Transform2D;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GraphicFrame extends ElementRecord
{
	public String macro;
	/**
	 * Defaults to false and changes only when the attribute is present.
	 */
	public boolean fPublished = false;
	
	public CT_GraphicFrameNonVisual nvGraphicFramePr;
	public CT_Transform2D xfrm;
	public CT_GraphicalObject graphic;
	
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
			// "true" in any case, or "1", sets the flag; "0", "false" or any other text gives
			// false.
			this.fPublished = Boolean.parseBoolean(value)||"1".equals(value);
		}
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name)
	{
		if("nvGraphicFramePr".equals(name))
		{
			nvGraphicFramePr = new CT_GraphicFrameNonVisual();
			return nvGraphicFramePr;
		}
		else if("xfrm".equals(name))
		{
			xfrm = new CT_Transform2D();
			return xfrm;
		}
		else if("graphic".equals(name))
		{
			graphic = new CT_GraphicalObject();
			return graphic;
		}
		else
			throw new RuntimeException("Element 'CT_GraphicFrame' sholdn't have child element '"+name+"'!");
	}

}
