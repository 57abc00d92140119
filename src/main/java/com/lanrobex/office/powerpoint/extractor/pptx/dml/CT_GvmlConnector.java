/*
 * Collects a connector element's parts as the parser meets them: getHandlerWithSetMember creates
 * the matching record for nvCxnSpPr, spPr, style or extLst, keeps it in its field and returns it
 * so later parser callbacks fill that record.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GvmlConnector extends ElementRecord {

	public CT_GvmlConnectorNonVisual nvCxnSpPr;

	public CT_ShapeProperties spPr;

	public CT_ShapeStyle style;

	public CT_OfficeArtExtensionList extLst;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		// A repeated child replaces the earlier record in its field instead of keeping both.
		if ("nvCxnSpPr".equals(qName)) {
			nvCxnSpPr = new CT_GvmlConnectorNonVisual();
			return nvCxnSpPr;
		} else if ("spPr".equals(qName)) {
			spPr = new CT_ShapeProperties();
			return spPr;
		} else if ("style".equals(qName)) {
			style = new CT_ShapeStyle();
			return style;
		} else if ("extLst".equals(qName)) {
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}

		throw new RuntimeException("Element 'CT_GvmlConnector' sholdn't have child element '"
				+ qName + "'!");
	}
}
