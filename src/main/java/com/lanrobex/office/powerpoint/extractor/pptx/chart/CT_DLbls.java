/*
 * Holds group-level data label settings plus a list of per-label CT_DLbl records. Child elements
 * are dispatched by name: each dLbl element appends to the list, every other recognised name
 * creates and stores a single record, and the created record is returned for filling. Attributes
 * are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextBody;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.stringType;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DLbls extends ElementRecord {
	 /**
	  * Starts as an empty list and grows by one CT_DLbl for each dLbl child, in document order.
	  * This class never reassigns the list, so references to it stay valid while parsing.
	  */
	 public List<CT_DLbl> dLbl = new ArrayList<CT_DLbl>();
	public CT_Boolean delete;
	public CT_NumFmt numFmt;
	public CT_ShapeProperties spPr;
	public CT_TextBody txPr;
	public CT_DLblPos dLblPos;
	public CT_Boolean showLegendKey;
	public CT_Boolean showVal;
	public CT_Boolean showCatName;
	public CT_Boolean showSerName;
	public CT_Boolean showPercent;
	public CT_Boolean showBubbleSize;
	public stringType separator;
	/**
	 * showLeaderLines is a flag, while leaderLines holds line styling as a CT_ChartLines. They are
	 * filled from separate elements, so either can exist alone.
	 */
	public CT_Boolean showLeaderLines;
	public CT_ChartLines leaderLines;
	public CT_ExtensionList extLst;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// dLbl is checked first, but the order does not matter because each name matches exactly
		// one branch. Single-valued fields are overwritten when their element repeats.
		if ("dLbl".equals(name)) {
			CT_DLbl d = new CT_DLbl();
			this.dLbl.add(d);
			return d;
		} else if ("delete".equals(name)) {
			this.delete = new CT_Boolean();
			return this.delete;
		} else if ("numFmt".equals(name)) {
			this.numFmt = new CT_NumFmt();
			return this.numFmt;
		} else if ("spPr".equals(name)) {
			this.spPr = new CT_ShapeProperties();
			return this.spPr;
		} else if ("txPr".equals(name)) {
			this.txPr = new CT_TextBody();
			return this.txPr;
		} else if ("dLblPos".equals(name)) {
			this.dLblPos = new CT_DLblPos();
			return this.dLblPos;
		} else if ("showLegendKey".equals(name)) {
			this.showLegendKey = new CT_Boolean();
			return this.showLegendKey;
		} else if ("showVal".equals(name)) {
			this.showVal = new CT_Boolean();
			return this.showVal;
		} else if ("showCatName".equals(name)) {
			this.showCatName = new CT_Boolean();
			return this.showCatName;
		} else if ("showSerName".equals(name)) {
			this.showSerName = new CT_Boolean();
			return this.showSerName;
		} else if ("showPercent".equals(name)) {
			this.showPercent = new CT_Boolean();
			return this.showPercent;
		} else if ("showBubbleSize".equals(name)) {
			this.showBubbleSize = new CT_Boolean();
			return this.showBubbleSize;
		} else if ("separator".equals(name)) {
			this.separator = new stringType();
			return this.separator;
		} else if ("showLeaderLines".equals(name)) {
			this.showLeaderLines = new CT_Boolean();
			return this.showLeaderLines;
		} else if ("leaderLines".equals(name)) {
			this.leaderLines = new CT_ChartLines();
			return this.leaderLines;
		} else if ("extLst".equals(name)) {
			this.extLst = new CT_ExtensionList();
			return this.extLst;
		} else {
			// Other names, including null, throw a RuntimeException naming this element.
			throw new RuntimeException("Element 'CT_DLbls' sholdn't have child element '" + name + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes xmlAttributes) throws SAXException {
		
	}

}
