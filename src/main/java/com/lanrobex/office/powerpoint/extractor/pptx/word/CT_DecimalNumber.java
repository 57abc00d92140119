/*
 * Turns a val attribute into a BigInteger and rejects every child element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DecimalNumber extends ElementRecord
{

	public BigInteger val;

	@Override
	public void setAttributes(Attributes aAttr) throws SAXException {

		final String tmpStr = aAttr.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"val");
		// The text goes through Long.parseLong first. "42" gives 42, but a missing value,
		// non-digits or a number past the long range throws NumberFormatException.
		val = BigInteger.valueOf(Long.parseLong(tmpStr));

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri) {
		throw new RuntimeException("Element 'CT_DecimalNumber' sholdn't have child element '" + uri
						+ "'!");
	}

}
