/*
 * Holds a picture's non-visual drawing and picture property records. Each is created fresh for its
 * matching child, stored and returned for filling; a repeated child replaces the earlier record,
 * and any other name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chartDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualPictureProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_PictureNonVisual extends ElementRecord
{
	public CT_NonVisualDrawingProps cNvPr;
	public CT_NonVisualPictureProperties cNvPicPr;
	
	/**
	 * There are no attributes on this element to read.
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
		else if("cNvPicPr".equals(name))
		{
			cNvPicPr = new CT_NonVisualPictureProperties();
			return cNvPicPr;
		}
		else
			throw new RuntimeException("Element 'CT_PictureNonVisual' sholdn't have child element '"+name+"'!");
	}

}
