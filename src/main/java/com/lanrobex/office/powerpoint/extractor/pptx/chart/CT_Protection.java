/*
 * Records which chart protection flags are present, each as its own boolean record created when
 * the matching child element is reported.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * protection (Chart Protection)
 * 
 * 
 */

public class CT_Protection extends ElementRecord {
	/**
	 * A field stays null when its element is absent, so null means the flag was not written rather
	 * than any particular value.
	 */
	public CT_Boolean chartObject;
	public CT_Boolean data;
	public CT_Boolean formatting;
	public CT_Boolean selection;
	public CT_Boolean userInterface;

	/**
	 * Five names are accepted; a repeat replaces the earlier record and any other name throws.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		if ("chartObject".equals(elementName)) {
			chartObject = new CT_Boolean();
			return chartObject;
		} else if ("data".equals(elementName)) {
			data = new CT_Boolean();
			return data;
		} else if ("formatting".equals(elementName)) {
			formatting = new CT_Boolean();
			return formatting;
		} else if ("selection".equals(elementName)) {
			selection = new CT_Boolean();
			return selection;
		} else if ("userInterface".equals(elementName)) {
			userInterface = new CT_Boolean();
			return userInterface;
		} else {
			throw new RuntimeException("Element 'CT_Protection' sholdn't have child element '" + elementName + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}

}
