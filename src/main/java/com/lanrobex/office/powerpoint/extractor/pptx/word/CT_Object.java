/*
 * Record that holds two optional integer attributes, dxaOrig and dyaOrig, parsed into BigInteger,
 * plus at most one control child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Object extends ElementRecord {
	public CT_Control control;
	public BigInteger dxaOrig;
	public BigInteger dyaOrig;

	public void setAttributes(Attributes atts) throws SAXException {
		String valueStr;
		// An absent attribute leaves its field null. A present value must parse as a long: "1440"
		// becomes BigInteger 1440, while text or a value past Long.MAX_VALUE throws
		// NumberFormatException.
		valueStr = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dxaOrig");
		if (valueStr != null) {
			this.dxaOrig = BigInteger.valueOf(Long.parseLong(valueStr));
		}
		valueStr = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dyaOrig");
		if (valueStr != null) {
			this.dyaOrig = BigInteger.valueOf(Long.parseLong(valueStr));
		}
	}

	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("control".equals(localName)) {
			this.control = new CT_Control();
			return this.control;
		}
		throw new RuntimeException(
				"Element 'CT_Object' sholdn't have child element '" + localName + "'!");
	}
}
