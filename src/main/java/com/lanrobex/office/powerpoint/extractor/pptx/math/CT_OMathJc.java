/*
 * Captures the val attribute of a math jc element as a string and rejects every child element,
 * making it a leaf record.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * jc (Justification Setting for the Equation)
 */
public class CT_OMathJc extends ElementRecord {
	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		// Looks the attribute up by math namespace and local name, so a val attribute in another
		// namespace is not read.
		String val = attr.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
		// When val is absent, the field keeps its previous value, which is null for a new record.
		if (val!=null) this.val = new String(val);
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		// Every child name throws, because this element takes none.
		throw new RuntimeException("Element 'CT_OMathJc' sholdn't have child element '" + localName + "'!");				
	}
	/**
	 * The value is stored as found, unparsed and unchecked.
	 */
	public String val;
}
