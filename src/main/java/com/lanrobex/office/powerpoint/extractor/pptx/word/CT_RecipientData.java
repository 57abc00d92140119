/*
 * Parses an element whose three known children each fill one single-valued field.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.base64BinaryType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_RecipientData extends ElementRecord {
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Each branch replaces its field, so when a child name repeats only the last occurrence is
		// kept; a child that never appears leaves its field null.
		if ("active".equals(localName)) {
			active = new CT_OnOff();
			return active;
		} else if ("column".equals(localName)) {
			column = new CT_DecimalNumber();
			return column;
		} else if ("uniqueTag".equals(localName)) {
			uniqueTag = new base64BinaryType();
			return uniqueTag;
		}
		throw new RuntimeException("Element 'CT_RecipientData' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
	}

	/**
	 * Include with Merged Output
	 */
	public CT_OnOff active;
	/**
	 * Recipient Table Column
	 */
	public CT_DecimalNumber column;
	/**
	 * Unique Recipient Identifier
	 */
	public base64BinaryType uniqueTag;
}
