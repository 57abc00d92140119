/*
 * Keeps the val attribute of its start tag as a string and accepts no child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *         <pre>
 *CT_BreakBinSub
 * </pre>
 */
public class CT_BreakBinSub extends ElementRecord {

	public String val;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String tmp;
		// The lookup is by namespace and local name, so an unprefixed val, which carries no
		// namespace, is not found. getValue then returns null, and the check leaves val as it was.
		tmp = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
		if (tmp != null) {
			this.val = new String(tmp);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {

		// Any child element throws, since this element is a leaf.
		throw new RuntimeException("Element 'CT_BreakBinSub' sholdn't have child element '" + localName + "'!");

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return this.getHandlerWithSetMember(null, localName);
	}
}
