/*
 * Reads the val attribute of a math element that takes no children as a BigInteger. Any child
 * reported to it throws RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Integer255 extends ElementRecord {
	public BigInteger val;

	@Override
	public void setAttributes(Attributes atts) throws SAXException {
		// Long.parseLong does the conversion, so "255" yields 255 and any value within the long
		// range is kept unchanged. An absent attribute or non-numeric text throws
		// NumberFormatException.
		val = BigInteger.valueOf(Long.parseLong(atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val")));

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		throw new RuntimeException("Element 'CT_Integer255' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {

		return this.getHandlerWithSetMember(null, localName);
	}

}
