/*
 * Holds one bubble-chart series as a tree of child records, one field per child element name.
 * getHandlerWithSetMember maps an element name to a newly created record, stores it in the
 * matching field or list, and returns that same instance, so anything written into it later is
 * reachable through this object. Children may arrive in any order, and no attributes are read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_BubbleSer extends ElementRecord {
	public CT_UnsignedInt idx;
	public CT_UnsignedInt order;
	public CT_SerTx tx;
	public CT_ShapeProperties spPr;
	public CT_Boolean invertIfNegative;
	 /**
	  * dPt, trendline and errBars are the repeatable children. Each starts as an empty list, so no
	  * null check is needed, and every matching element appends one more record in document order.
	  */
	 public List<CT_DPt> dPt = new ArrayList<CT_DPt>();
	public CT_DLbls dLbls;
	public List<CT_Trendline> trendline = new ArrayList<CT_Trendline>();
	public List<CT_ErrBars> errBars = new ArrayList<CT_ErrBars>();
	public CT_AxDataSource xVal;
	public CT_NumDataSource yVal;
	public CT_NumDataSource bubbleSize;
	public CT_Boolean bubble3D;
	public CT_ExtensionList extLst;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Names are matched exactly and case-sensitively. A single-valued child seen twice
		// replaces the earlier record, so the last occurrence wins; a null name matches no branch
		// and ends in the exception.
		if ("idx".equals(name)) {
			this.idx = new CT_UnsignedInt();
			return this.idx;
		} else if ("order".equals(name)) {
			this.order = new CT_UnsignedInt();
			return this.order;
		} else if ("tx".equals(name)) {
			this.tx = new CT_SerTx();
			return this.tx;
		} else if ("spPr".equals(name)) {
			this.spPr = new CT_ShapeProperties();
			return this.spPr;
		} else if ("invertIfNegative".equals(name)) {
			this.invertIfNegative = new CT_Boolean();
			return this.invertIfNegative;
		} else if ("dPt".equals(name)) {
			CT_DPt d = new CT_DPt();
			this.dPt.add(d);
			return d;
		} else if ("dLbls".equals(name)) {
			this.dLbls = new CT_DLbls();
			return this.dLbls;
		} else if ("trendline".equals(name)) {
			CT_Trendline t = new CT_Trendline();
			this.trendline.add(t);
			return t;
		} else if ("errBars".equals(name)) {
			CT_ErrBars e = new CT_ErrBars();
			this.errBars.add(e);
			return e;
		} else if ("xVal".equals(name)) {
			this.xVal = new CT_AxDataSource();
			return this.xVal;
		} else if ("yVal".equals(name)) {
			this.yVal = new CT_NumDataSource();
			return this.yVal;
		} else if ("bubbleSize".equals(name)) {
			this.bubbleSize = new CT_NumDataSource();
			return this.bubbleSize;
		} else if ("bubble3D".equals(name)) {
			this.bubble3D = new CT_Boolean();
			return this.bubble3D;
		} else if ("extLst".equals(name)) {
			this.extLst = new CT_ExtensionList();
			return this.extLst;
		} else {
			// Any other name is rejected with an unchecked RuntimeException, which the method
			// signature does not declare.
			throw new RuntimeException("Element 'CT_BubbleSer' sholdn't have child element '" + name + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes xmlAttributes) throws SAXException {
		
	}

}
