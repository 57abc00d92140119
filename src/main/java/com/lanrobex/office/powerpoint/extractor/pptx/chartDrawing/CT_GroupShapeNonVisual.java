/*
 * Gathers the non-visual children of a group: cNvPr and cNvGrpSpPr each get a fresh record, stored
 * in its field and returned. A repeated child replaces the earlier one, and any other name raises
 * a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chartDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualGroupDrawingShapeProps;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GroupShapeNonVisual extends ElementRecord
{

	public CT_NonVisualDrawingProps cNvPr;
	public CT_NonVisualGroupDrawingShapeProps cNvGrpSpPr;
	
	
	/**
	 * The element has no attributes to read, so the group's non-visual data comes only from its
	 * two children.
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
		else if("cNvGrpSpPr".equals(name))
		{
			cNvGrpSpPr = new CT_NonVisualGroupDrawingShapeProps();
			return cNvGrpSpPr;
		}
		else
			throw new RuntimeException("Element 'CT_GroupShapeNonVisual' sholdn't have child element '"+name+"'!");
	}

}
