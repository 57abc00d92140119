/*
 * Builds the record for a base that carries both a subscript and a superscript, driven by SAX
 * child events. Each recognised math-namespace child gets a fresh record, which is stored in its
 * field and returned so the caller can fill it. Attributes are ignored, and an unknown child
 * aborts parsing with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SSubSup extends ElementRecord {
	public CT_SSubSupPr sSubSupPr = null;
	public CT_OMathArg e = null;
	public CT_OMathArg sub = null;
	public CT_OMathArg sup = null;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		// The tests run in order and stop at the first match, and children may arrive in any
		// order. A repeated name overwrites the earlier record, so the last e, sub or sup wins.
		if (("sSubSupPr".equals(localName) && uriEqual(
				"http://schemas.openxmlformats.org/officeDocument/2006/math",
				uri)))
			return sSubSupPr = new CT_SSubSupPr();
		else if ("e".equals(localName)
				&& uriEqual(
						"http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri))
			return e = new CT_OMathArg();
		else if ("sub".equals(localName)
				&& uriEqual(
						"http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri))
			return sub = new CT_OMathArg();
		else if ("sup".equals(localName)
				&& uriEqual(
						"http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri))
			return sup = new CT_OMathArg();

		// A field that is still null after parsing means that child never appeared.
		throw new RuntimeException("Element 'CT_SSubSup' sholdn't have child element '"
				+ localName + "'!");
	}

	/**
	 * Sends a null URI to the namespace check, leaving the outcome to uriEqual.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}

}
