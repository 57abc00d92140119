/*
 * Holds the two non-visual property records of a graphic frame. A matching child name creates and
 * stores a fresh record and returns it, a repeated name overwrites the earlier record, and any
 * other name aborts with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chartDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualGraphicFrameProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GraphicFrameNonVisual extends ElementRecord
{
	public CT_NonVisualDrawingProps cNvPr;
	public CT_NonVisualGraphicFrameProperties cNvGraphicFramePr;
	
	/**
	 * No attributes are defined for this element, so the method is empty.
	 */
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name)
	{
		if("cNvPr".equals(name))
		{
			cNvPr = new CT_NonVisualDrawingProps();
			return cNvPr;
		}
		else if("cNvGraphicFramePr".equals(name))
		{
			cNvGraphicFramePr = new CT_NonVisualGraphicFrameProperties();
			return cNvGraphicFramePr;
		}
		else
			throw new RuntimeException("Element 'CT_GraphicFrameNonVisual' sholdn't have child element '"+name+"'!");

	}

}
