/*
 * Gathers a legend's child elements into typed records, mixing single optional children with a
 * list of entries. getHandlerWithSetMember creates the record for a child name, stores it and
 * returns it so that child's content is filled into it. setAttributes does nothing because the
 * element carries no attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextBody;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Legend extends ElementRecord {
	public CT_LegendPos legendPos;
	/**
	 * Starts empty and gains one CT_LegendEntry per legendEntry child, in document order.
	 */
	public List<CT_LegendEntry> legendEntry = new ArrayList<CT_LegendEntry>();
	public CT_Layout layout;
	public CT_Boolean overlay;
	public CT_ShapeProperties spPr;
	public CT_TextBody txPr;
	public CT_ExtensionList extLst;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Single-valued children are replaced if repeated, so only the last is kept; unknown names
		// throw RuntimeException.
		if ("legendPos".equals(name)) {
			legendPos = new CT_LegendPos();
			return legendPos;
		}
		if ("legendEntry".equals(name)) {
			CT_LegendEntry obj = new CT_LegendEntry();
			legendEntry.add(obj);
			return obj;
		}
		if ("layout".equals(name)) {
			layout = new CT_Layout();
			return layout;
		}
		if ("overlay".equals(name)) {
			overlay = new CT_Boolean();
			return overlay;
		}
		if ("spPr".equals(name)) {
			spPr = new CT_ShapeProperties();
			return spPr;
		}
		if ("txPr".equals(name)) {
			txPr = new CT_TextBody();
			return txPr;
		}
		if ("extLst".equals(name)) {
			extLst = new CT_ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_Legend' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}
}
