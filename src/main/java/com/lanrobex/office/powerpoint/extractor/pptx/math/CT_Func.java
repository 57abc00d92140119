/*
 * Holds the properties record and the two argument records of one math element, filled as the
 * parser reports each child. getHandlerWithSetMember matches the child's local name within the
 * math namespace. It then makes a new record, keeps it in the field and returns it as the handler
 * for that child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Func extends ElementRecord {
	public CT_FuncPr funcPr;
	public CT_OMathArg fName;
	public CT_OMathArg e;

	@Override
	public void setAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if ("funcPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			funcPr = new CT_FuncPr();
			return funcPr;
		} else 	if ("fName".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			fName = new CT_OMathArg();
			return fName;
		} else 	if ("e".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			e = new CT_OMathArg();
			return e;
		} else {
			// Unlisted children stop the parse with a RuntimeException that names the child.
			throw new RuntimeException("Element 'CT_Func' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {

		return this.getHandlerWithSetMember(null, localName);
	}

}
