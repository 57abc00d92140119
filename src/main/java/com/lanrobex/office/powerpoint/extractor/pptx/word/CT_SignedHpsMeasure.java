/*
 * Holds one signed integer taken from the WordprocessingML val attribute. The element takes no
 * children, so asking for a child handler always throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SignedHpsMeasure extends ElementRecord {
	public BigInteger val;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String tmpString;
		tmpString = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"val");
		// If val is missing, getValue returns null and Long.parseLong throws
		// NumberFormatException. It also throws for text outside the long range.
		val = BigInteger.valueOf(Long.parseLong(tmpString));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_SignedHpsMeasure' sholdn't have child element '"
				+ name + "'!");
	}

}
