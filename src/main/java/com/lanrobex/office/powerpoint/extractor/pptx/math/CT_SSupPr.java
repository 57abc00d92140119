/*
 * Collects the properties child of a superscript element; ctrlPr is the only child it accepts, and
 * it ignores attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SSupPr extends ElementRecord {
	public CT_CtrlPr ctrlPr = null;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		// Storing the record before returning it lets the parser fill the object held here, and a
		// repeated ctrlPr replaces the earlier one.
		if (("ctrlPr".equals(localName) && uriEqual(
				"http://schemas.openxmlformats.org/officeDocument/2006/math",
				uri)))
			return ctrlPr = new CT_CtrlPr();

		throw new RuntimeException("Element 'CT_SSupPr' sholdn't have child element '"
				+ localName + "'!");
	}

	/**
	 * Uses a null URI, so matching relies on uriEqual's treatment of null.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}

}
