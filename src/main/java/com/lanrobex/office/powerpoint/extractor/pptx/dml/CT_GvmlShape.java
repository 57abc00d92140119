/*
 * Holds the parsed content of one shape element: each recognized child element name gets a fresh
 * record stored in the matching public field, and any other name stops parsing with a
 * RuntimeException. No attributes are read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GvmlShape extends ElementRecord {

	public CT_GvmlShapeNonVisual nvSpPr;
	public CT_ShapeProperties spPr;
	public CT_GvmlTextShape txSp;
	public CT_ShapeStyle style;
	public CT_OfficeArtExtensionList extLst;
	
	public CT_GvmlShape() {
		super();
	}
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	/**
	 * Creates the record for child element name, stores it in its field and returns that same
	 * object; a second child with the same name replaces the earlier record.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		ElementRecord ret = null;
		
		if ("nvSpPr".equals(name)) {
			nvSpPr = new CT_GvmlShapeNonVisual();
			ret = nvSpPr;
		} else if ("spPr".equals(name)) {
			spPr = new CT_ShapeProperties();
			ret = spPr;
		} else if ("txSp".equals(name)) {
			txSp = new CT_GvmlTextShape();
			ret = txSp;
		} else if ("style".equals(name)) {
			style = new CT_ShapeStyle();
			ret = style;
		} else if ("extLst".equals(name)) {
			extLst = new CT_OfficeArtExtensionList();
			ret = extLst;
		} else {
			throw new RuntimeException("Element 'CT_GvmlShape' sholdn't have child element '"+name+"'!");
		}
		
		return ret;
	}
}
