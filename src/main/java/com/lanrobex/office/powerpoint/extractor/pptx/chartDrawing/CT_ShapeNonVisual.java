/*
 * Holds a shape's non-visual children: cNvPr and cNvSpPr each get a fresh record, stored in its
 * field and returned for filling. Repeats overwrite the earlier record, and any other child name
 * throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chartDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualDrawingShapeProps;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ShapeNonVisual extends ElementRecord
{

	public CT_NonVisualDrawingProps cNvPr;
	public CT_NonVisualDrawingShapeProps cNvSpPr;
	
	/**
	 * The element defines no attributes, so nothing is read here.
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
		else if("cNvSpPr".equals(name))
		{
			cNvSpPr = new CT_NonVisualDrawingShapeProps();
			return cNvSpPr;
		}
		else
			throw new RuntimeException("Element 'CT_ShapeNonVisual' sholdn't have child element '"+name+"'!");
	}

}
