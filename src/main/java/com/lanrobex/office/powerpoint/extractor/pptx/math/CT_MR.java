/*
 * Collects the cells of one row. Each e child in the math namespace becomes a new argument record
 * that is appended to the list, and any other child throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies a row in a matrix to be displayed within Office Open
 * XML.
 */
public class CT_MR extends ElementRecord {
	/**
	 * Holds the cells in document order and starts empty rather than null.
	 */
	public List<CT_OMathArg> e = new ArrayList<CT_OMathArg>();

	@Override
	public void setAttributes(Attributes arg0) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if ("e".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_OMathArg obj = new CT_OMathArg();
			// Repeated e children add up here instead of replacing each other.
			e.add(obj);
			return obj;
		} else {
			throw new RuntimeException("Element 'CT_MR' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}
}
