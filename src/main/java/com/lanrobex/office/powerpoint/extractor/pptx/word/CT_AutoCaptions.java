/*
 * Collects autoCaption child elements as CT_AutoCaption records in document order. Each new record
 * is appended before it is returned, so the caller can set its attributes. The container has no
 * attributes and throws for any child other than autoCaption.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AutoCaptions extends ElementRecord {
	public List<CT_AutoCaption> autoCaption = new ArrayList<CT_AutoCaption>();

	public ElementRecord getHandlerWithSetMember(String nodeName) {
		if ("autoCaption".equals(nodeName)) {
			CT_AutoCaption record = new CT_AutoCaption();
			autoCaption.add(record);
			return record;
		}
		throw new RuntimeException(
				"Element 'CT_AutoCaptions' sholdn't have child element '"
						+ nodeName + "'!");
	}

	public void setAttributes(Attributes attributes) throws SAXException {
		return;
	}

}
