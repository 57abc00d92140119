/*
 * Collects the children of a value-axis element into typed fields. These cover its identifiers,
 * scaling and position, gridlines, title and number format, tick marks and labels, shape and text
 * properties, crossing settings, units and display units. getHandlerWithSetMember compares the
 * child name with each known name in turn, creates the matching record, stores it and returns it
 * so the caller can read the child into it. A repeated name replaces the earlier record, and any
 * unknown name throws. No attributes are read from the axis element itself.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ValAx extends ElementRecord {// <complexType>
	public CT_UnsignedInt axId;
	public CT_AxPos axPos;
	public CT_UnsignedInt crossAx;
	public CT_CrossBetween crossBetween;
	public CT_Crosses crosses;
	public CT_Double crossesAt;
	public CT_Boolean delete;
	public CT_DispUnits dispUnits;
	public CT_ExtensionList extLst;
	public CT_ChartLines majorGridlines;
	public CT_TickMark majorTickMark;
	public CT_AxisUnit majorUnit;
	public CT_ChartLines minorGridlines;
	public CT_TickMark minorTickMark;
	public CT_AxisUnit minorUnit;
	public CT_NumFmt numFmt;
	public CT_Scaling scaling;
	public CT_ShapeProperties spPr;
	public CT_TickLblPos tickLblPos;
	public CT_Title title;
	public CT_TextBody txPr;

	public CT_ValAx() {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String str) {
		// axId and crossAx both use CT_UnsignedInt, so only the element name tells the two fields
		// apart.
		if ("axId".equals(str)) {
			axId = new CT_UnsignedInt();
			return axId;
		}
		if ("scaling".equals(str)) {
			scaling = new CT_Scaling();
			return scaling;
		}
		if ("delete".equals(str)) {
			delete = new CT_Boolean();
			return delete;
		}
		if ("axPos".equals(str)) {
			axPos = new CT_AxPos();
			return axPos;
		}
		// Major and minor gridlines both become CT_ChartLines. In the same way the two tick marks
		// share CT_TickMark and the two units share CT_AxisUnit, and each is paired with its field
		// by name alone.
		if ("majorGridlines".equals(str)) {
			majorGridlines = new CT_ChartLines();
			return majorGridlines;
		}
		if ("minorGridlines".equals(str)) {
			minorGridlines = new CT_ChartLines();
			return minorGridlines;
		}
		if ("title".equals(str)) {
			title = new CT_Title();
			return title;
		}
		if ("numFmt".equals(str)) {
			numFmt = new CT_NumFmt();
			return numFmt;
		}
		if ("majorTickMark".equals(str)) {
			majorTickMark = new CT_TickMark();
			return majorTickMark;
		}
		if ("minorTickMark".equals(str)) {
			minorTickMark = new CT_TickMark();
			return minorTickMark;
		}
		if ("tickLblPos".equals(str)) {
			tickLblPos = new CT_TickLblPos();
			return tickLblPos;
		}
		if ("spPr".equals(str)) {
			spPr = new CT_ShapeProperties();
			return spPr;
		}
		if ("txPr".equals(str)) {
			txPr = new CT_TextBody();
			return txPr;
		}
		if ("crossAx".equals(str)) {
			crossAx = new CT_UnsignedInt();
			return crossAx;
		}
		// crosses and crossesAt are separate fields of different types, and nothing here stops a
		// file from filling both.
		if ("crosses".equals(str)) {
			crosses = new CT_Crosses();
			return crosses;
		}
		if ("crossesAt".equals(str)) {
			crossesAt = new CT_Double();
			return crossesAt;
		}
		if ("crossBetween".equals(str)) {
			crossBetween = new CT_CrossBetween();
			return crossBetween;
		}
		if ("majorUnit".equals(str)) {
			majorUnit = new CT_AxisUnit();
			return majorUnit;
		}
		if ("minorUnit".equals(str)) {
			minorUnit = new CT_AxisUnit();
			return minorUnit;
		}
		if ("dispUnits".equals(str)) {
			dispUnits = new CT_DispUnits();
			return dispUnits;
		}
		if ("extLst".equals(str)) {
			extLst = new CT_ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_ValAx' sholdn't have child element '" + str + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}
}
