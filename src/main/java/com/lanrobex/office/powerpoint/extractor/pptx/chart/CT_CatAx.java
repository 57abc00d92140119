/*
 * Collects the child settings of a category axis element into typed fields.
 * getHandlerWithSetMember is the only code here that fills them: for each recognised child element
 * name it builds a fresh record, stores it and returns that same object for further population. No
 * attributes are read, and fields whose elements never appear stay null, so readers must
 * null-check each one.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_CatAx extends ElementRecord {
	public CT_UnsignedInt axId;
	public CT_Scaling scaling;
	public CT_Boolean delete;
	public CT_AxPos axPos;
	public CT_ChartLines majorGridlines;
	public CT_ChartLines minorGridlines;
	public CT_Title title;
	public CT_NumFmt numFmt;
	/**
	 * majorTickMark and minorTickMark share CT_TickMark, tickLblSkip and tickMarkSkip share
	 * CT_Skip, and axId and crossAx share CT_UnsignedInt; only the element name chosen in the
	 * dispatch decides which field receives the record.
	 */
	public CT_TickMark majorTickMark;
	public CT_TickMark minorTickMark;
	public CT_TickLblPos tickLblPos;
	public CT_ShapeProperties spPr;
	public CT_TextBody txPr;
	public CT_UnsignedInt crossAx;
	public CT_Crosses crosses;
	public CT_Double crossesAt;
	public CT_Boolean auto;
	public CT_LblAlgn lblAlgn;
	public CT_LblOffset lblOffset;
	public CT_Skip tickLblSkip;
	public CT_Skip tickMarkSkip;
	public CT_Boolean noMultiLvlLbl;
	public CT_ExtensionList extLst;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// The chain makes exact string comparisons over all 23 names. Each branch replaces its
		// field outright, so a repeated element discards the earlier record; for example, two
		// title children leave only the second in title.
		if ("axId".equals(name)) {
			this.axId = new CT_UnsignedInt();
			return this.axId;
		} else if ("scaling".equals(name)) {
			this.scaling = new CT_Scaling();
			return this.scaling;
		} else if ("delete".equals(name)) {
			this.delete = new CT_Boolean();
			return this.delete;
		} else if ("axPos".equals(name)) {
			this.axPos = new CT_AxPos();
			return this.axPos;
		} else if ("majorGridlines".equals(name)) {
			// Both gridline fields hold CT_ChartLines records. Either, both or neither may be
			// present, because each is set only by its own element name.
			this.majorGridlines = new CT_ChartLines();
			return this.majorGridlines;
		} else if ("minorGridlines".equals(name)) {
			this.minorGridlines = new CT_ChartLines();
			return this.minorGridlines;
		} else if ("title".equals(name)) {
			this.title = new CT_Title();
			return this.title;
		} else if ("numFmt".equals(name)) {
			this.numFmt = new CT_NumFmt();
			return this.numFmt;
		} else if ("majorTickMark".equals(name)) {
			this.majorTickMark = new CT_TickMark();
			return this.majorTickMark;
		} else if ("minorTickMark".equals(name)) {
			this.minorTickMark = new CT_TickMark();
			return this.minorTickMark;
		} else if ("tickLblPos".equals(name)) {
			this.tickLblPos = new CT_TickLblPos();
			return this.tickLblPos;
		} else if ("spPr".equals(name)) {
			this.spPr = new CT_ShapeProperties();
			return this.spPr;
		} else if ("txPr".equals(name)) {
			this.txPr = new CT_TextBody();
			return this.txPr;
		} else if ("crossAx".equals(name)) {
			this.crossAx = new CT_UnsignedInt();
			return this.crossAx;
		} else if ("crosses".equals(name)) {
			// crosses and crossesAt can both be filled for one axis, since neither branch clears
			// the other field.
			this.crosses = new CT_Crosses();
			return this.crosses;
		} else if ("crossesAt".equals(name)) {
			this.crossesAt = new CT_Double();
			return this.crossesAt;
		} else if ("auto".equals(name)) {
			this.auto = new CT_Boolean();
			return this.auto;
		} else if ("lblAlgn".equals(name)) {
			this.lblAlgn = new CT_LblAlgn();
			return this.lblAlgn;
		} else if ("lblOffset".equals(name)) {
			this.lblOffset = new CT_LblOffset();
			return this.lblOffset;
		} else if ("tickLblSkip".equals(name)) {
			this.tickLblSkip = new CT_Skip();
			return this.tickLblSkip;
		} else if ("tickMarkSkip".equals(name)) {
			this.tickMarkSkip = new CT_Skip();
			return this.tickMarkSkip;
		} else if ("noMultiLvlLbl".equals(name)) {
			this.noMultiLvlLbl = new CT_Boolean();
			return this.noMultiLvlLbl;
		} else if ("extLst".equals(name)) {
			this.extLst = new CT_ExtensionList();
			return this.extLst;
		} else {
			// An unexpected child name throws a RuntimeException whose message names this element
			// and quotes the child; for example, a child "foo" yields a message containing 'foo'.
			throw new RuntimeException("Element 'CT_CatAx' sholdn't have child element '" + name + "'!");
		}
	}

	/**
	 * Axis attributes are not read, so only child elements carry this axis's data.
	 */
	@Override
	public void setAttributes(Attributes xmlAttributes) throws SAXException {
		
	}

}
