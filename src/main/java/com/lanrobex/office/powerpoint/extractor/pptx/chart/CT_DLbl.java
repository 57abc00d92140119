/*
 * Holds the settings of a single data label, with each child element stored in its own field.
 * getHandlerWithSetMember creates a record for the named child, stores it and returns that same
 * instance, and unknown names throw. No attributes are read, and children may appear in any order.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextBody;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.stringType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DLbl extends ElementRecord {
	public CT_UnsignedInt idx;
	public CT_Boolean delete;
	public CT_Layout layout;
	public CT_Tx tx;
	public CT_NumFmt numFmt;
	public CT_ShapeProperties spPr;
	public CT_TextBody txPr;
	public CT_DLblPos dLblPos;
	/**
	 * The six show flags are separate CT_Boolean records. A null field means the element was
	 * absent, which differs from a present element of any value.
	 */
	public CT_Boolean showLegendKey;
	public CT_Boolean showVal;
	public CT_Boolean showCatName;
	public CT_Boolean showSerName;
	public CT_Boolean showPercent;
	public CT_Boolean showBubbleSize;
	/**
	 * separator uses the general stringType record from the xsd package rather than a
	 * chart-specific type.
	 */
	public stringType separator;
	public CT_ExtensionList extLst;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Each match replaces its field, so a duplicated child keeps only its last record; for
		// example, two showVal elements leave the second one in showVal.
		if ("idx".equals(name)) {
			this.idx = new CT_UnsignedInt();
			return this.idx;
		} else if ("delete".equals(name)) {
			this.delete = new CT_Boolean();
			return this.delete;
		} else if ("layout".equals(name)) {
			this.layout = new CT_Layout();
			return this.layout;
		} else if ("tx".equals(name)) {
			this.tx = new CT_Tx();
			return this.tx;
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
		} else if ("extLst".equals(name)) {
			this.extLst = new CT_ExtensionList();
			return this.extLst;
		} else {
			// An unrecognised or null name reaches this branch and throws an unchecked
			// RuntimeException.
			throw new RuntimeException("Element 'CT_DLbl' sholdn't have child element '" + name + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes xmlAttributes) throws SAXException {
		
	}

}
