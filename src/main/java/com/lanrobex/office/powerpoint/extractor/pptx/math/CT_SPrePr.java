/*
 * Keeps the single ctrlPr child of the pre-sub-superscript properties. Each ctrlPr creates a new
 * record, which replaces any earlier one and is returned for parsing. Every other child throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SPrePr extends ElementRecord {

	public CT_CtrlPr ctrlPr;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String name) {

		if ("ctrlPr".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			ctrlPr = new CT_CtrlPr();
			return ctrlPr;
		}
		throw new RuntimeException("Element 'CT_SPrePr' sholdn't have child element '" + name + "'!");
	}
	 
	 
	public ElementRecord getHandlerWithSetMember(String name) {
		return getHandlerWithSetMember(null, name);
	}

}
