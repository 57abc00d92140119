/*
 * Gathers four kinds of property child of one math element, each kept as its own record.
 * Attributes are ignored, and children are matched by name within the math namespace. pos and
 * vertJc share the CT_TopBot type but live in separate fields, so which field a child fills
 * depends only on its local name.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GroupChrPr extends ElementRecord {
	public CT_Char chr;
	public CT_TopBot pos;
	public CT_TopBot vertJc;
	public CT_CtrlPr ctrlPr;

	@Override
	public void setAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if ("chr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			chr = new CT_Char();
			return chr;
		} else 	if ("pos".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			pos = new CT_TopBot();
			return pos;
		} else 	if ("vertJc".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			vertJc = new CT_TopBot();
			return vertJc;
		} else 	if ("ctrlPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			ctrlPr = new CT_CtrlPr();
			return ctrlPr;
		} else {
			// Any other child name throws RuntimeException, and a repeated known child replaces
			// the earlier record.
			throw new RuntimeException("Element 'CT_GroupChrPr' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {

		return this.getHandlerWithSetMember(null, localName);
	}

}
