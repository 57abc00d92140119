/*
 * Holds the two non-visual parts of a connector: each cNvPr or cNvCxnSpPr child gets a fresh
 * record that is stored and returned for filling, and any other child name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GvmlConnectorNonVisual extends ElementRecord {
	public CT_NonVisualDrawingProps cNvPr;

	public CT_NonVisualConnectorProperties cNvCxnSpPr;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		// A second cNvPr overwrites the first, so only the last one survives.
		if ("cNvPr".equals(qName)) {
			cNvPr = new CT_NonVisualDrawingProps();
			return cNvPr;
		} else if ("cNvCxnSpPr".equals(qName)) {
			cNvCxnSpPr = new CT_NonVisualConnectorProperties();
			return cNvCxnSpPr;
		}

		throw new RuntimeException("Element 'CT_GvmlConnectorNonVisual' sholdn't have child element '"
				+ qName + "'!");
	}
}
