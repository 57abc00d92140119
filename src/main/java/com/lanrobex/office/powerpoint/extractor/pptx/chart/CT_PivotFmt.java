/*
 * Stores the formatting children of one pivot format entry, each created on demand by name and
 * returned for the parser to fill, with text, shape, marker and label settings kept in separate
 * fields.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * pivotFmt (PivotFmt)
 * 
 * 
 */
public class CT_PivotFmt extends ElementRecord {

	public CT_UnsignedInt idx;
	public CT_ShapeProperties spPr;
	public CT_TextBody txPr;
	public CT_Marker marker;
	public CT_DLbl dLbl;
	public CT_ExtensionList extLst;

	/**
	 * Every branch assigns a fresh record, so a second child with the same name overwrites the
	 * first, and an unknown name throws instead of being skipped.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		if ("idx".equals(elementName)) {
			idx = new CT_UnsignedInt();
			return idx;
		} else if ("spPr".equals(elementName)) {
			spPr = new CT_ShapeProperties();
			return spPr;
		} else if ("txPr".equals(elementName)) {
			txPr = new CT_TextBody();
			return txPr;
		} else if ("marker".equals(elementName)) {
			marker = new CT_Marker();
			return marker;
		} else if ("dLbl".equals(elementName)) {
			dLbl = new CT_DLbl();
			return dLbl;
		} else if ("extLst".equals(elementName)) {
			extLst = new CT_ExtensionList();
			return extLst;
		} 
		throw new RuntimeException("Element 'CT_PivotFmt' sholdn't have child element '" + elementName + "'!");
		 
	}

	/**
	 * No attributes are read from this element.
	 */
	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}

}
