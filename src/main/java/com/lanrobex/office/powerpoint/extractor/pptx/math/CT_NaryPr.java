/*
 * Stores the properties of an n-ary operator: the character, the limit placement, three on/off
 * flags and the control properties. No attributes are read. Each recognised math-namespace child
 * gets a new record in its field, which is returned so the parser can fill it, and anything else
 * throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies the properties for an n-ary operator displayed
 * within Office Open XML.
 */
public class CT_NaryPr extends ElementRecord {
	public CT_Char chr;
	public CT_LimLoc limLoc;
	/**
	 * grow, subHide and supHide share CT_OnOff, so only the child's local name decides which flag
	 * is set. A null field means that child never appeared.
	 */
	public CT_OnOff grow;
	public CT_OnOff subHide;
	public CT_OnOff supHide;
	public CT_CtrlPr ctrlPr;

	@Override
	public void setAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		// If a child repeats, for example two chr elements, only the second record is left in the
		// field.
		if ("chr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			chr = new CT_Char();
			return chr;
		} else if ("limLoc".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			limLoc = new CT_LimLoc();
			return limLoc;
		} else if ("grow".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			grow = new CT_OnOff();
			return grow;
		} else if ("subHide".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			subHide = new CT_OnOff();
			return subHide;
		} else if ("supHide".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			supHide = new CT_OnOff();
			return supHide;
		} else if ("ctrlPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			ctrlPr = new CT_CtrlPr();
			return ctrlPr;
		} else {
			throw new RuntimeException("Element 'CT_NaryPr' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}
}
