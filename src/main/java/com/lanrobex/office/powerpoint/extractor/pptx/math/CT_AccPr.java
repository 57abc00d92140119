/*
 * Holds accent properties: the accent character and the control properties, each set from a
 * math-namespace child element. The record has no attributes of its own, so setAttributes ignores
 * them.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *         <pre>
 *CT_AccPr
 *        chr -> CT_Char
 *        ctrlPr -> CT_CtrlPr
 * </pre>
 */
public class CT_AccPr extends ElementRecord {
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	public CT_Char chr;
	public CT_CtrlPr ctrlPr;

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		// Each match creates a fresh record and returns it as the handler for that child, so a
		// second chr replaces the first.
		if ("chr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return chr = new CT_Char();
		else if ("ctrlPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return ctrlPr = new CT_CtrlPr();

		throw new RuntimeException("Element 'CT_AccPr' sholdn't have child element '" + localName + "'!");

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return this.getHandlerWithSetMember(null, localName);
	}
}
