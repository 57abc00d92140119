/*
 * Holds the parts of an n-ary operator element: its properties and the sub, sup and e arguments.
 * Each part is created when the parser reaches the matching child, stored in its field and handed
 * back for filling. No attributes are read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies an n-ary operator (for example, a summation or
 * product) displayed when this content is displayed within Office Open XML.
 */
public class CT_Nary extends ElementRecord {
	public CT_NaryPr naryPr;
	/**
	 * sub, sup and e share CT_OMathArg, and a second child with the same name replaces the first
	 * rather than adding to it.
	 */
	public CT_OMathArg sub;
	public CT_OMathArg sup;
	public CT_OMathArg e;

	@Override
	public void setAttributes(Attributes arg0) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if ("naryPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			naryPr = new CT_NaryPr();
			return naryPr;
		} else if ("sub".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			sub = new CT_OMathArg();
			return sub;
		} else if ("sup".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			sup = new CT_OMathArg();
			return sup;
		} else if ("e".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			e = new CT_OMathArg();
			return e;
		} else {
			// Unknown children, and children from another namespace, stop the parse.
			throw new RuntimeException("Element 'CT_Nary' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}
}
