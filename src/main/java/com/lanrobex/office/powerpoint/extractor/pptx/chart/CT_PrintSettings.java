/*
 * Holds print settings for a chart: header and footer, page margins, page setup and a relationship
 * reference for the legacy header/footer drawing, each created when its element is met.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * printSettings (Print Settings)
 * 
 * 
 */

public class CT_PrintSettings extends ElementRecord {
	public CT_HeaderFooter headerFooter;
	public CT_PageMargins pageMargins;
	public CT_PageSetup pageSetup;
	public CT_RelId legacyDrawingHF;

	/**
	 * Each call overwrites the matching field with an empty record and returns it, while unknown
	 * names go to the else branch and throw.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		if ("headerFooter".equals(elementName)) {
			headerFooter = new CT_HeaderFooter();
			return headerFooter;
		} else if ("pageMargins".equals(elementName)) {
			pageMargins = new CT_PageMargins();
			return pageMargins;
		} else if ("pageSetup".equals(elementName)) {
			pageSetup = new CT_PageSetup();
			return pageSetup;
		} else if ("legacyDrawingHF".equals(elementName)) {
			legacyDrawingHF = new CT_RelId();
			return legacyDrawingHF;
		} else {
			throw new RuntimeException("Element 'CT_PrintSettings' sholdn't have child element '" + elementName + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}

}
