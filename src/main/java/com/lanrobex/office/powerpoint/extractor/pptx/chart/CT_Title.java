/*
 * Collects the children of a title element, such as its text, layout, overlay flag, shape and text
 * properties, and extensions. For each recognised child name, getHandlerWithSetMember creates the
 * matching record, stores it and returns it for the caller to fill. No attributes are read, and
 * any other name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Title extends ElementRecord {// <complexType>
	public CT_ExtensionList extLst;
	public CT_Layout layout;
	public CT_Boolean overlay;
	public CT_ShapeProperties spPr;
	public CT_Tx tx;
	public CT_TextBody txPr;

	public CT_Title() {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String str) {
		// tx and txPr are different: tx becomes a CT_Tx holding a string reference or rich text,
		// while txPr is parsed as a CT_TextBody.
		if ("tx".equals(str)) {
			tx = new CT_Tx();
			return tx;
		}
		if ("layout".equals(str)) {
			layout = new CT_Layout();
			return layout;
		}
		if ("overlay".equals(str)) {
			overlay = new CT_Boolean();
			return overlay;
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
		throw new RuntimeException("Element 'CT_Title' sholdn't have child element '" + str + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}
}
