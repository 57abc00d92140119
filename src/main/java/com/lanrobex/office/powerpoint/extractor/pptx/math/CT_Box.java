/*
 * Holds a box record: optional box properties plus one base argument. The parser gets each field's
 * new record back as the handler for that child, so nested content lands in place in the tree.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *         <pre>
 *OMathElements_CT_Box
 *        boxPr -> CT_BoxPr
 *        e -> CT_OMathArg
 * </pre>
 */
public class CT_Box extends ElementRecord {
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	public CT_BoxPr boxPr;
	public CT_OMathArg e;

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if ("boxPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return boxPr = new CT_BoxPr();
		else if ("e".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return e = new CT_OMathArg();

		// Unlike the top-level container, unknown children here are errors and abort the parse.
		throw new RuntimeException("Element 'CT_Box' sholdn't have child element '" + localName + "'!");

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return this.getHandlerWithSetMember(null, localName);
	}
}
