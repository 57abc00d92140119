/*
 * Leaf record keeping its element's val attribute as a BigInteger and rejecting all children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TwipsMeasure extends ElementRecord {

	public BigInteger val;

	@Override
	public ElementRecord getHandlerWithSetMember(String nodeName) {
		throw new RuntimeException("Element 'CT_TwipsMeasure' sholdn't have child element '"+nodeName+"'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String att;
		att = attributes.getValue( "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// val is required: a missing attribute, non-digit text such as "1e3", or too many digits
		// for a long throws NumberFormatException.
		val = BigInteger.valueOf(Long.parseLong(att));
	}
}
