/*
 * Holds a border-box record: optional border-box properties and one base argument. The parser asks
 * for a handler for each child. A math-namespace borderBoxPr or e gets a new record, stored in its
 * field and returned; anything else throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *         <pre>
 *OMathElements_CT_BorderBox
 *        borderBoxPr -> CT_BorderBoxPr
 *        e -> CT_OMathArg
 * </pre>
 */
public class CT_BorderBox extends ElementRecord {
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	public CT_BorderBoxPr borderBoxPr;
	public CT_OMathArg e;

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if ("borderBoxPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return borderBoxPr = new CT_BorderBoxPr();
		else if ("e".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return e = new CT_OMathArg();

		// The message names only the offending local name, not its namespace, so the right name in
		// the wrong namespace produces the same message.
		throw new RuntimeException("Element 'CT_BorderBox' sholdn't have child element '" + localName + "'!");

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return this.getHandlerWithSetMember(null, localName);
	}
}
