/*
 * Holds the nonvisual part of a graphic frame as three optional child records, cNvPr,
 * cNvGraphicFramePr and nvPr, each created when its element is met; attributes are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualGraphicFrameProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GraphicalObjectFrameNonVisual extends ElementRecord {
	public CT_NonVisualDrawingProps cNvPr;
	public CT_NonVisualGraphicFrameProperties cNvGraphicFramePr;
	public CT_ApplicationNonVisualDrawingProps nvPr;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		// Dispatch is by exact, case-sensitive name; a missing child leaves its field null, a
		// duplicate replaces the earlier record, and an unknown name throws a RuntimeException.
		if ("cNvPr".equals(elementName)) {
			cNvPr = new CT_NonVisualDrawingProps();
			return cNvPr;
		}
		else if ("cNvGraphicFramePr".equals(elementName)) {
			cNvGraphicFramePr = new CT_NonVisualGraphicFrameProperties();
			return cNvGraphicFramePr;
		}
		else if ("nvPr".equals(elementName)) {
			nvPr = new CT_ApplicationNonVisualDrawingProps();
			return nvPr;
		}
		throw new RuntimeException("Element 'CT_GraphicalObjectFrameNonVisual' sholdn't have child element '" + elementName + "'!");
	}

}
