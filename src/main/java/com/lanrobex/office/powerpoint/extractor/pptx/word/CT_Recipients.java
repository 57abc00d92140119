/*
 * Collects the element's recipientData children into one list in document order and rejects any
 * other child with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Recipients extends ElementRecord {
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Each occurrence gets its own new record, so three recipientData children leave three
		// entries; the list is empty, not null, when none appear.
		if ("recipientData".equals(localName)) {
			CT_RecipientData re = new CT_RecipientData();
			recipientData.add(re);
			return re;
		}
		throw new RuntimeException("Element 'CT_Recipients' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
	}

	/**
	 * Recipient Data
	 */
	public List<CT_RecipientData> recipientData = new ArrayList<CT_RecipientData>();
}
