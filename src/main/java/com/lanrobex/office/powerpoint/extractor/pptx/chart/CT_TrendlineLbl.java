/*
 * Collects a trendline label's layout, text, number format, shape and text properties, and
 * extensions into fields. Each recognised child name gets a new record that is stored and returned
 * for filling. A repeat replaces the earlier record, any other name throws, and no attributes are
 * read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TrendlineLbl extends ElementRecord {// <complexType>
	public CT_ExtensionList extLst;
	public CT_Layout layout;
	public CT_NumFmt numFmt;
	public CT_ShapeProperties spPr;
	public CT_Tx tx;
	public CT_TextBody txPr;

	public CT_TrendlineLbl() {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String str) {
		if ("layout".equals(str)) {
			layout = new CT_Layout();
			return layout;
		}
		// tx holds a CT_Tx, which is a string reference or rich text, separate from txPr, which is
		// a text body.
		if ("tx".equals(str)) {
			tx = new CT_Tx();
			return tx;
		}
		if ("numFmt".equals(str)) {
			numFmt = new CT_NumFmt();
			return numFmt;
		}
		if ("spPr".equals(str)) {
			spPr = new CT_ShapeProperties();
			return spPr;
		}
		if ("txPr".equals(str)) {
			txPr = new CT_TextBody();
			return txPr;
		}
		if ("extLst".equals(str)) {
			extLst = new CT_ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_TrendlineLbl' sholdn't have child element '" + str + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}
}
