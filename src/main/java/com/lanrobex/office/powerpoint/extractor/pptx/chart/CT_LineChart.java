/*
 * Collects a chart element's children into typed records: series and axis ids accumulate in lists,
 * while every other recognised child fills a single field that a repeat would replace.
 * getHandlerWithSetMember creates the record for a child name and returns it so that child's
 * content is filled into it. setAttributes is empty since the element has no attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LineChart extends ElementRecord {
	public CT_Grouping grouping;
	public CT_Boolean varyColors;
	public List<CT_LineSer> ser = new ArrayList<CT_LineSer>();
	public CT_DLbls dLbls;
	public CT_ChartLines dropLines;
	/**
	 * Uses the same CT_ChartLines type as dropLines; only the child name decides which field is
	 * set.
	 */
	public CT_ChartLines hiLowLines;
	public CT_UpDownBars upDownBars;
	public CT_Boolean marker;
	public CT_Boolean smooth;
	public List<CT_UnsignedInt> axId = new ArrayList<CT_UnsignedInt>();
	public CT_ExtensionList extLst;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("grouping".equals(name)) {
			grouping = new CT_Grouping();
			return grouping;
		}
		if ("varyColors".equals(name)) {
			varyColors = new CT_Boolean();
			return varyColors;
		}
		// Each ser child adds a new CT_LineSer, so a chart with three series ends with three list
		// entries in document order.
		if ("ser".equals(name)) {
			CT_LineSer obj = new CT_LineSer();
			ser.add(obj);
			return obj;
		}
		if ("dLbls".equals(name)) {
			dLbls = new CT_DLbls();
			return dLbls;
		}
		if ("dropLines".equals(name)) {
			dropLines = new CT_ChartLines();
			return dropLines;
		}
		if ("hiLowLines".equals(name)) {
			hiLowLines = new CT_ChartLines();
			return hiLowLines;
		}
		if ("upDownBars".equals(name)) {
			upDownBars = new CT_UpDownBars();
			return upDownBars;
		}
		if ("marker".equals(name)) {
			marker = new CT_Boolean();
			return marker;
		}
		if ("smooth".equals(name)) {
			smooth = new CT_Boolean();
			return smooth;
		}
		if ("axId".equals(name)) {
			CT_UnsignedInt obj = new CT_UnsignedInt();
			axId.add(obj);
			return obj;
		}
		if ("extLst".equals(name)) {
			extLst = new CT_ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_LineChart' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}
}
