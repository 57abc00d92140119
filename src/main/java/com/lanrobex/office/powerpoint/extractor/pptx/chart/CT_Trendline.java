/*
 * Collects the children of a trendline element into typed fields, from its name and type through
 * its numeric settings and display flags to its label and extensions. getHandlerWithSetMember maps
 * each recognised child name to a new record, stores it and returns it so the caller can fill it.
 * A repeated name replaces the earlier record, any other name throws, and the element's own
 * attributes are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.stringType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Trendline extends ElementRecord {// <complexType>
	public CT_Double backward;
	public CT_Boolean dispEq;
	public CT_Boolean dispRSqr;
	public CT_ExtensionList extLst;
	public CT_Double forward;
	public CT_Double intercept;
	/**
	 * name is parsed as stringType from the xsd package rather than as a chart record.
	 */
	public stringType name;
	public CT_Order order;
	public CT_Period period;
	public CT_ShapeProperties spPr;
	public CT_TrendlineLbl trendlineLbl;
	public CT_TrendlineType trendlineType;

	public CT_Trendline() {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String str) {
		if ("name".equals(str)) {
			name = new stringType();
			return name;
		}
		if ("spPr".equals(str)) {
			spPr = new CT_ShapeProperties();
			return spPr;
		}
		if ("trendlineType".equals(str)) {
			trendlineType = new CT_TrendlineType();
			return trendlineType;
		}
		if ("order".equals(str)) {
			order = new CT_Order();
			return order;
		}
		if ("period".equals(str)) {
			period = new CT_Period();
			return period;
		}
		// forward, backward and intercept all use CT_Double, so only the element name decides
		// which field receives the record.
		if ("forward".equals(str)) {
			forward = new CT_Double();
			return forward;
		}
		if ("backward".equals(str)) {
			backward = new CT_Double();
			return backward;
		}
		if ("intercept".equals(str)) {
			intercept = new CT_Double();
			return intercept;
		}
		// dispRSqr and dispEq are both CT_Boolean records; each name sets only its own field.
		if ("dispRSqr".equals(str)) {
			dispRSqr = new CT_Boolean();
			return dispRSqr;
		}
		if ("dispEq".equals(str)) {
			dispEq = new CT_Boolean();
			return dispEq;
		}
		if ("trendlineLbl".equals(str)) {
			trendlineLbl = new CT_TrendlineLbl();
			return trendlineLbl;
		}
		if ("extLst".equals(str)) {
			extLst = new CT_ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_Trendline' sholdn't have child element '" + str + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}
}
