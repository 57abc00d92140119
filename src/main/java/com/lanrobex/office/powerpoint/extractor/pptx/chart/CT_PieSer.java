/*
 * Collects the children of one pie chart series, creating a typed record for each recognized child
 * name and returning it so the caller can fill it from the XML. Scalar children land in single
 * fields and data points accumulate in a list. Attributes on the series element itself are
 * ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * ser (Pie Chart Series)
 * 
 * 
 */
public class CT_PieSer extends ElementRecord {
	public CT_UnsignedInt idx;
	public CT_UnsignedInt order;
	public CT_SerTx tx;
	public CT_ShapeProperties spPr;
	public CT_UnsignedInt explosion;
	/**
	 * Data point overrides, appended one per dPt child in document order.
	 */
	public List<CT_DPt> dPt = new ArrayList<CT_DPt>();
	public CT_DLbls dLbls;
	public CT_AxDataSource cat;
	public CT_NumDataSource val;
	public CT_ExtensionList extLst;

	/**
	 * A repeated single-valued child such as idx replaces the earlier record, so only the last one
	 * is kept; dPt is the only child here that accumulates.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		if ("idx".equals(elementName)) {
			idx = new CT_UnsignedInt();
			return idx;
		} else if ("order".equals(elementName)) {
			order = new CT_UnsignedInt();
			return order;
		} else if ("tx".equals(elementName)) {
			tx = new CT_SerTx();
			return tx;
		} else if ("spPr".equals(elementName)) {
			spPr = new CT_ShapeProperties();
			return spPr;
		} else if ("explosion".equals(elementName)) {
			explosion = new CT_UnsignedInt();
			return explosion;
		} else if ("dPt".equals(elementName)) {
			CT_DPt cts = new CT_DPt();
			dPt.add(cts);
			return cts;
		} else if ("dLbls".equals(elementName)) {
			dLbls = new CT_DLbls();
			return dLbls;
		} else if ("cat".equals(elementName)) {
			cat = new CT_AxDataSource();
			return cat;
		} else if ("val".equals(elementName)) {
			val = new CT_NumDataSource();
			return val;

		} else if ("extLst".equals(elementName)) {
			extLst = new CT_ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_PieSer' sholdn't have child element '" + elementName + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}

}
