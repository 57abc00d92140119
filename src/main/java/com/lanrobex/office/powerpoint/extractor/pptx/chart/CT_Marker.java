/*
 * Builds a marker from up to four optional children, creating each record when its child appears
 * and returning it to be filled; the element has no attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Marker extends ElementRecord {
	public CT_MarkerStyle symbol;
	public CT_MarkerSize size;
	public CT_ShapeProperties spPr;
	public CT_ExtensionList extLst;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// A repeated child replaces the earlier record, and any name not matched here throws
		// RuntimeException.
		if ("symbol".equals(name)) {
			symbol = new CT_MarkerStyle();
			return symbol;
		}
		if ("size".equals(name)) {
			size = new CT_MarkerSize();
			return size;
		}
		if ("spPr".equals(name)) {
			spPr = new CT_ShapeProperties();
			return spPr;
		}
		if ("extLst".equals(name)) {
			extLst = new CT_ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_Marker' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}
}
