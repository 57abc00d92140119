/*
 * Holds an accent record: optional properties and one base argument. Each is created when the
 * parser reports the matching math-namespace child, then returned so the parser fills it next.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *         <pre>
 *OMathElements_CT_Acc
 *        accPr -> CT_AccPr
 *        e -> CT_OMathArg
 * </pre>
 */
public class CT_Acc extends ElementRecord {
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	public CT_AccPr accPr;
	public CT_OMathArg e;

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if ("accPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return accPr = new CT_AccPr();
		else if ("e".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return e = new CT_OMathArg();

		// Any other child aborts the parse with an unchecked exception naming the element. A
		// repeated accPr or e replaces the earlier record.
		throw new RuntimeException("Element 'CT_Acc' sholdn't have child element '" + localName + "'!");

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return this.getHandlerWithSetMember(null, localName);
	}
}
