/*
 * Keeps the radical properties: a degHide on/off record and the control properties. A matching
 * child is stored and returned for parsing, and a repeated child overwrites the earlier one. Any
 * other child throws a RuntimeException, and fields for absent children stay null.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_RadPr extends ElementRecord {

	public CT_OnOff degHide;

	public CT_CtrlPr ctrlPr;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String name) {

		if ("degHide".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			degHide = new CT_OnOff();
			return degHide;
		}
		if ("ctrlPr".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			ctrlPr = new CT_CtrlPr();
			return ctrlPr;
		}
		throw new RuntimeException("Element 'CT_RadPr' sholdn't have child element '" + name + "'!");
	}
	 
	 
	public ElementRecord getHandlerWithSetMember(String name) {
		return getHandlerWithSetMember(null, name);
	}

}
