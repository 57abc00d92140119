/*
 * Leaf record that keeps the val attribute of its element as a BigInteger; any child element is
 * rejected with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextScale extends ElementRecord {

	public BigInteger val;

	@Override
	public ElementRecord getHandlerWithSetMember(String nodeName) {
		throw new RuntimeException("Element 'CT_TextScale' sholdn't have child element '"+nodeName+"'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String att = null;
		att = attributes.getValue( "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		if (att != null) {
			// Only values that fit in a long parse; "150" becomes 150, while non-numeric text
			// throws NumberFormatException.
			val = BigInteger.valueOf(Long.parseLong(att));
		}
	}
}
