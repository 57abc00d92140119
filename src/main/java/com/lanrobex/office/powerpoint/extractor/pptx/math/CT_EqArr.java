/*
 * Holds an equation array: optional array properties and the rows as a list of arguments. The
 * parser asks for a handler for each child. eqArrPr replaces the field, while each e appends a
 * fresh argument and returns it, so the rows stay in document order.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *         <pre>
 *OMathElements_CT_EqArr
 *        eqArrPr -> CT_EqArrPr
 *        e -> CT_OMathArg
 * </pre>
 */
public class CT_EqArr extends ElementRecord {
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	public CT_EqArrPr eqArrPr;
	public List<CT_OMathArg> e = new ArrayList<>();

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if ("eqArrPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return eqArrPr = new CT_EqArrPr();
		else if ("e".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_OMathArg arg = new CT_OMathArg();
			e.add(arg);
			return arg;
		}

		throw new RuntimeException("Element 'CT_EqArr' sholdn't have child element '" + localName + "'!");

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return this.getHandlerWithSetMember(null, localName);
	}
}
