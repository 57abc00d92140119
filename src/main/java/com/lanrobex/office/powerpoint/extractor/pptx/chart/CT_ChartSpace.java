/*
 * Routes each child element of a chart-space element to a dedicated record, with the chart field
 * holding the nested CT_Chart tree. getHandlerWithSetMember creates the record, stores it and
 * returns that same instance, so the full chart can be reached from this object once its children
 * are populated. Attributes are not read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.compact.CT_AlternateContent;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ColorMapping;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ChartSpace extends ElementRecord {
	public CT_Boolean date1904;
	public CT_TextLanguageID lang;
	public CT_Boolean roundedCorners;
	/**
	 * Filled from a child named "AlternateContent" with a capital A, unlike the other lower-case
	 * names. The lookup is case-sensitive, so the exact spelling matters.
	 */
	public CT_AlternateContent alternateContent;
	public CT_Style style;
	/**
	 * clrMapOvr reuses the drawing-layer CT_ColorMapping type, and userShapes is a CT_RelId. The
	 * field, not the type, tells which element was read.
	 */
	public CT_ColorMapping clrMapOvr;
	public CT_PivotSource pivotSource;
	public CT_Protection protection;
	public CT_Chart chart;
	public CT_ShapeProperties spPr;
	public CT_TextBody txPr;
	public CT_ExternalData externalData;
	public CT_PrintSettings printSettings;
	public CT_RelId userShapes;
	public CT_ExtensionList extLst;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// A repeated child replaces the earlier record. The order of the comparisons does not
		// affect the result, because each name matches only one branch.
		if ("date1904".equals(name)) {
			this.date1904 = new CT_Boolean();
			return this.date1904;
		} else if ("lang".equals(name)) {
			this.lang = new CT_TextLanguageID();
			return this.lang;
		} else if ("roundedCorners".equals(name)) {
			this.roundedCorners = new CT_Boolean();
			return this.roundedCorners;
		} else if ("AlternateContent".equals(name)) {
			this.alternateContent = new CT_AlternateContent();
			return this.alternateContent;
		} else if ("style".equals(name)) {
			this.style = new CT_Style();
			return this.style;
		} else if ("clrMapOvr".equals(name)) {
			this.clrMapOvr = new CT_ColorMapping();
			return this.clrMapOvr;
		} else if ("pivotSource".equals(name)) {
			this.pivotSource = new CT_PivotSource();
			return this.pivotSource;
		} else if ("protection".equals(name)) {
			this.protection = new CT_Protection();
			return this.protection;
		} else if ("chart".equals(name)) {
			this.chart = new CT_Chart();
			return this.chart;
		} else if ("spPr".equals(name)) {
			this.spPr = new CT_ShapeProperties();
			return this.spPr;
		} else if ("txPr".equals(name)) {
			this.txPr = new CT_TextBody();
			return this.txPr;
		} else if ("externalData".equals(name)) {
			this.externalData = new CT_ExternalData();
			return this.externalData;
		} else if ("printSettings".equals(name)) {
			this.printSettings = new CT_PrintSettings();
			return this.printSettings;
		} else if ("userShapes".equals(name)) {
			this.userShapes = new CT_RelId();
			return this.userShapes;
		} else if ("extLst".equals(name)) {
			this.extLst = new CT_ExtensionList();
			return this.extLst;
		} else {
			// Any other child name throws a RuntimeException that names this element.
			throw new RuntimeException("Element 'CT_ChartSpace' sholdn't have child element '" + name + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes xmlAttributes) throws SAXException {
		
	}

}
