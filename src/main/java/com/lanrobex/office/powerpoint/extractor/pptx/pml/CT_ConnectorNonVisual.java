/*
 * Groups a connector's non-visual data: drawing properties, connector properties and application
 * properties, each a child record created on demand by local name.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualConnectorProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NonVisualDrawingProps;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ConnectorNonVisual extends ElementRecord {

	public CT_NonVisualDrawingProps cNvPr;
	public CT_NonVisualConnectorProperties cNvCxnSpPr;
	/**
	 * Filled as a CT_ApplicationNonVisualDrawingProps, which reads the placeholder, media and flag
	 * data for this connector.
	 */
	public CT_ApplicationNonVisualDrawingProps nvPr;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
	}

	/**
	 * Returns the new child record for the caller to fill. A repeated child replaces the earlier
	 * one, and an unknown name throws a RuntimeException.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("cNvPr".equals(localName)) {
			cNvPr = new CT_NonVisualDrawingProps();
			return cNvPr;
		} else if ("cNvCxnSpPr".equals(localName)) {
			cNvCxnSpPr = new CT_NonVisualConnectorProperties();
			return cNvCxnSpPr;
		} else if ("nvPr".equals(localName)) {
			nvPr = new CT_ApplicationNonVisualDrawingProps();
			return nvPr;
		} else {
			throw new RuntimeException(
					"Element 'CT_ConnectorNonVisual' sholdn't have child element '"
							+ localName + "'!");
		}
	}

}
