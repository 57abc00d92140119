/*
 * Holds a math radical: optional properties, the degree argument and the base argument. Each child
 * is created when it appears, stored and returned for parsing. Fields for absent children stay
 * null, so callers must check deg and radPr before using them.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Rad extends ElementRecord {

	public CT_RadPr radPr;

	public CT_OMathArg deg;

	public CT_OMathArg e;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String name) {

		if ("radPr".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			radPr = new CT_RadPr();
			return radPr;
		}
		// deg and e share the CT_OMathArg type and differ only in the field they are stored in.
		if ("deg".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			deg = new CT_OMathArg();
			return deg;
		}
		if ("e".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			e = new CT_OMathArg();
			return e;
		}
		throw new RuntimeException("Element 'CT_Rad' sholdn't have child element '" + name + "'!");
	}
	 
	public ElementRecord getHandlerWithSetMember(String name) {
		return getHandlerWithSetMember(null, name);
	}

}
