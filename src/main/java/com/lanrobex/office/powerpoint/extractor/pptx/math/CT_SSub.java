/*
 * Holds a subscript math structure: properties, base e and subscript sub, where the last two are
 * both CT_OMathArg. Each child element creates its record, stores it and returns it so its content
 * is parsed into it. Fields stay null until their child appears, a repeat overwrites the earlier
 * record, and any other child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SSub extends ElementRecord {

	public CT_SSubPr sSubPr;

	public CT_OMathArg e;

	public CT_OMathArg sub;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String name) {

		if ("sSubPr".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			sSubPr = new CT_SSubPr();
			return sSubPr;
		}
		if ("e".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			e = new CT_OMathArg();
			return e;
		}
		if ("sub".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			sub = new CT_OMathArg();
			return sub;
		}
		throw new RuntimeException("Element 'CT_SSub' sholdn't have child element '" + name + "'!");
	}
	 
	 
	public ElementRecord getHandlerWithSetMember(String name) {
		return getHandlerWithSetMember(null, name);
	}

}
