/*
 * Collects the children of a surface-chart series element into typed fields. For each child name,
 * getHandlerWithSetMember builds the matching record, stores it in its field and returns it so the
 * caller can fill it. The element itself has no attributes to read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SurfaceSer extends ElementRecord {// <complexType>
	public CT_AxDataSource cat;
	public CT_ExtensionList extLst;
	public CT_UnsignedInt idx;
	public CT_UnsignedInt order;
	public CT_ShapeProperties spPr;
	public CT_SerTx tx;
	public CT_NumDataSource val;

	public CT_SurfaceSer() {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String str) {
		// A repeated child name replaces the earlier record, so only the last occurrence of each
		// name is kept.
		if ("idx".equals(str)) {
			idx = new CT_UnsignedInt();
			return idx;
		}
		if ("order".equals(str)) {
			order = new CT_UnsignedInt();
			return order;
		}
		if ("tx".equals(str)) {
			tx = new CT_SerTx();
			return tx;
		}
		if ("spPr".equals(str)) {
			spPr = new CT_ShapeProperties();
			return spPr;
		}
		if ("cat".equals(str)) {
			cat = new CT_AxDataSource();
			return cat;
		}
		if ("val".equals(str)) {
			val = new CT_NumDataSource();
			return val;
		}
		if ("extLst".equals(str)) {
			extLst = new CT_ExtensionList();
			return extLst;
		}
		// Any other name, null included, ends here with a RuntimeException that names both the
		// element and the child.
		throw new RuntimeException("Element 'CT_SurfaceSer' sholdn't have child element '" + str + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}
}
