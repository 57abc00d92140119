/*
 * Holds bar properties: the bar position and the control properties. Each is built when its
 * math-namespace child starts, and the new record is returned so the parser fills it from that
 * child's attributes and content.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *         <pre>
 *CT_BarPr
 *        pos -> CT_TopBot
 *        ctrlPr -> CT_CtrlPr
 * </pre>
 */
public class CT_BarPr extends ElementRecord {
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	public CT_TopBot pos;
	public CT_CtrlPr ctrlPr;

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if ("pos".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return pos = new CT_TopBot();
		else if ("ctrlPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return ctrlPr = new CT_CtrlPr();

		throw new RuntimeException("Element 'CT_BarPr' sholdn't have child element '" + localName + "'!");

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Delegates with a null namespace, so whether names then match depends on how uriEqual
		// handles null.
		return this.getHandlerWithSetMember(null, localName);
	}
}
