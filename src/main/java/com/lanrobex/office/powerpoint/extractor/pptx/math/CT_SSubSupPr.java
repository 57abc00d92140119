/*
 * Collects the properties child of a combined subscript-superscript element, accepting only alnScr
 * and ctrlPr in the math namespace and ignoring attributes. Each accepted child is created here
 * and then filled by the caller.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SSubSupPr extends ElementRecord {
	public CT_OnOff alnScr = null;
	public CT_CtrlPr ctrlPr = null;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		// Each branch assigns and returns in one step, so a repeated alnScr or ctrlPr replaces the
		// stored record.
		if (("alnScr".equals(localName) && uriEqual(
				"http://schemas.openxmlformats.org/officeDocument/2006/math",
				uri)))
			return alnScr = new CT_OnOff();
		else if ("ctrlPr".equals(localName)
				&& uriEqual(
						"http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri))
			return ctrlPr = new CT_CtrlPr();

		// Reached for any other child, which stops parsing.
		throw new RuntimeException("Element 'CT_SSubSupPr' sholdn't have child element '"
				+ localName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}

}
