/*
 * Holds a pre-sub-superscript math structure: properties, subscript, superscript and base. The
 * last three are all CT_OMathArg records, told apart only by their field. Each child is built when
 * its element appears, stored and returned as the handler for its content. Absent children leave
 * null fields, repeats overwrite, and unknown children throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SPre extends ElementRecord {

	public CT_SPrePr sPrePr;

	public CT_OMathArg sub;

	public CT_OMathArg sup;

	public CT_OMathArg e;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String name) {

		if ("sPrePr".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			sPrePr = new CT_SPrePr();
			return sPrePr;
		}
		if ("sub".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			sub = new CT_OMathArg();
			return sub;
		}
		if ("sup".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			sup = new CT_OMathArg();
			return sup;
		}
		if ("e".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			e = new CT_OMathArg();
			return e;
		}
		throw new RuntimeException("Element 'CT_SPre' sholdn't have child element '" + name + "'!");
	}
	 
	 
	/**
	 * Delegates with a null namespace, so the result depends on how uriEqual handles null.
	 */
	public ElementRecord getHandlerWithSetMember(String name) {
		return getHandlerWithSetMember(null, name);
	}

}
