/*
 * Holds a bar record: an optional property block plus one base argument. Each is filled as the
 * parser reports math-namespace children, and each returned record receives its child's own
 * content.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *         <pre>
 *OMathElements_CT_Bar
 *        barPr -> CT_BarPr
 *        e -> CT_OMathArg
 * </pre>
 */
public class CT_Bar extends ElementRecord {
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	public CT_BarPr barPr;
	public CT_OMathArg e;

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if ("barPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return barPr = new CT_BarPr();
		else if ("e".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return e = new CT_OMathArg();

		// There is no fallback for unknown children: anything besides barPr or e, or either name
		// outside the math namespace, throws and stops the parse.
		throw new RuntimeException("Element 'CT_Bar' sholdn't have child element '" + localName + "'!");

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return this.getHandlerWithSetMember(null, localName);
	}
}
