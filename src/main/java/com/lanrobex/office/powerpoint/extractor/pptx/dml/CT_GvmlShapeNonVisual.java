/*
 * Holds the non-visual part of a shape as two optional child records, cNvPr and cNvSpPr, each
 * created only when its child name is reported.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GvmlShapeNonVisual extends ElementRecord {

	public CT_NonVisualDrawingProps cNvPr;
	public CT_NonVisualDrawingShapeProps cNvSpPr;
	
	public CT_GvmlShapeNonVisual() {
		super();
	}
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	/**
	 * Only cNvPr and cNvSpPr are accepted and the returned record is the one just stored; any
	 * other name throws a RuntimeException naming this element.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		ElementRecord ret = null;
		
		if ("cNvPr".equals(name)) {
			cNvPr = new CT_NonVisualDrawingProps();
			ret = cNvPr;
		} else if ("cNvSpPr".equals(name)) {
			cNvSpPr = new CT_NonVisualDrawingShapeProps();
			ret = cNvSpPr;
		} else {
			throw new RuntimeException("Element 'CT_GvmlShapeNonVisual' sholdn't have child element '"+name+"'!");
		}
		
		return ret;
	}

}
