/*
 * Builds the record for a superscript element from its properties child, its base e and its
 * superscript argument. Each is created on demand, stored in its field and returned to the parser
 * to fill. A field left null means that child was absent.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SSup extends ElementRecord {
	public CT_SSupPr sSupPr = null;
	public CT_OMathArg e = null;
	public CT_OMathArg sup = null;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		// If sSupPr, e or sup repeats, only the last occurrence stays referenced.
		if (("sSupPr".equals(localName) && uriEqual(
				"http://schemas.openxmlformats.org/officeDocument/2006/math",
				uri)))
			return sSupPr = new CT_SSupPr();
		else if ("e".equals(localName)
				&& uriEqual(
						"http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri))
			return e = new CT_OMathArg();
		else if ("sup".equals(localName)
				&& uriEqual(
						"http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri))
			return sup = new CT_OMathArg();

		// Reached for any name other than sSupPr, e or sup, or for a matching name in another
		// namespace. The RuntimeException stops parsing.
		throw new RuntimeException("Element 'CT_SSup' sholdn't have child element '"
				+ localName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}

}
