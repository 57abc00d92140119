/*
 * Collects the properties child of a subscript element. It accepts only ctrlPr from the math
 * namespace and reads no attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SSubPr extends ElementRecord {
	public CT_CtrlPr ctrlPr = null;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		// The new record is stored before it is returned, so the parser fills the same object held
		// here, and a second ctrlPr replaces the first.
		if (("ctrlPr".equals(localName) && uriEqual(
				"http://schemas.openxmlformats.org/officeDocument/2006/math",
				uri)))
			return ctrlPr = new CT_CtrlPr();

		// Any other child name, or ctrlPr in another namespace, ends parsing here.
		throw new RuntimeException("Element 'CT_SSubPr' sholdn't have child element '"
				+ localName + "'!");
	}

	/**
	 * Passes a null URI, so whether the name matches depends on how uriEqual treats a null
	 * namespace.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}

}
