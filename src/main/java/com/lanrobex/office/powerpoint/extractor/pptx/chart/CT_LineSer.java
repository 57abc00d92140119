/*
 * Builds one data series from its child elements, creating a typed record per recognised child and
 * returning it so the child's content is parsed into it. Data points and trendlines accumulate in
 * lists, while every other recognised child occupies one field. The element has no attributes, so
 * setAttributes is empty.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LineSer extends ElementRecord {
	public CT_UnsignedInt idx;
	public CT_UnsignedInt order;
	public CT_SerTx tx;
	public CT_ShapeProperties spPr;
	public CT_Marker marker;
	/**
	 * Starts empty; each dPt child appends one CT_DPt, keeping document order.
	 */
	public List<CT_DPt> dPt = new ArrayList<CT_DPt>();
	public CT_DLbls dLbls;
	public List<CT_Trendline> trendline = new ArrayList<CT_Trendline>();
	public CT_ErrBars errBars;
	public CT_AxDataSource cat;
	public CT_NumDataSource val;
	public CT_Boolean smooth;
	public CT_ExtensionList extLst;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("idx".equals(name)) {
			idx = new CT_UnsignedInt();
			return idx;
		}
		if ("order".equals(name)) {
			order = new CT_UnsignedInt();
			return order;
		}
		if ("tx".equals(name)) {
			tx = new CT_SerTx();
			return tx;
		}
		if ("spPr".equals(name)) {
			spPr = new CT_ShapeProperties();
			return spPr;
		}
		if ("marker".equals(name)) {
			marker = new CT_Marker();
			return marker;
		}
		if ("dPt".equals(name)) {
			CT_DPt obj = new CT_DPt();
			dPt.add(obj);
			return obj;
		}
		if ("dLbls".equals(name)) {
			dLbls = new CT_DLbls();
			return dLbls;
		}
		if ("trendline".equals(name)) {
			CT_Trendline obj = new CT_Trendline();
			trendline.add(obj);
			return obj;
		}
		if ("errBars".equals(name)) {
			errBars = new CT_ErrBars();
			return errBars;
		}
		if ("cat".equals(name)) {
			cat = new CT_AxDataSource();
			return cat;
		}
		// The child named val becomes a numeric data source, while cat becomes an axis data
		// source.
		if ("val".equals(name)) {
			val = new CT_NumDataSource();
			return val;
		}
		if ("smooth".equals(name)) {
			smooth = new CT_Boolean();
			return smooth;
		}
		if ("extLst".equals(name)) {
			extLst = new CT_ExtensionList();
			return extLst;
		}
		// Unknown names throw, and a repeated single-valued child such as idx replaces the earlier
		// record.
		throw new RuntimeException("Element 'CT_LineSer' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}
}
