/*
 * Holds alternate chunk properties, which have no attributes and a single matchSrc child stored as
 * a CT_OnOff record that is created here and returned so it can be filled. Any other child name
 * throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AltChunkPr extends ElementRecord {
	public CT_OnOff matchSrc;

	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String nodeName) {
		if ("matchSrc".equals(nodeName)) {
			CT_OnOff record = new CT_OnOff();
			matchSrc = record;
			return record;

		}

		throw new RuntimeException(
				"Element 'CT_AltChunkPr' sholdn't have child element '"
						+ nodeName + "'!");
	}

}
