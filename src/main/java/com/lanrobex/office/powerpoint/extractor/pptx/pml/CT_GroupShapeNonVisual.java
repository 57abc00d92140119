/*
 * Holds the nonvisual part of a group shape as three optional records, cNvPr, cNvGrpSpPr and nvPr,
 * created as their elements arrive; cNvPr and nvPr use the same record types as
 * CT_GraphicalObjectFrameNonVisual.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualGroupDrawingShapeProps;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GroupShapeNonVisual extends ElementRecord {
	public CT_NonVisualDrawingProps cNvPr;
	public CT_NonVisualGroupDrawingShapeProps cNvGrpSpPr;
	public CT_ApplicationNonVisualDrawingProps nvPr;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		// An absent child leaves its field null, a repeated one replaces the previous record, and
		// any other name throws a RuntimeException.
		if ("cNvPr".equals(elementName)) {
			cNvPr = new CT_NonVisualDrawingProps();
			return cNvPr;
		}
		else if ("cNvGrpSpPr".equals(elementName)) {
			cNvGrpSpPr = new CT_NonVisualGroupDrawingShapeProps();
			return cNvGrpSpPr;
		}
		else if ("nvPr".equals(elementName)) {
			nvPr = new CT_ApplicationNonVisualDrawingProps();
			return nvPr;
		}
		throw new RuntimeException("Element 'CT_GroupShapeNonVisual' sholdn't have child element '" + elementName + "'!");
	}

}
