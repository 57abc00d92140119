/*
 * Holds an alternate chunk: an optional id attribute from the officeDocument relationships
 * namespace, and an altChunkPr child record that is created on demand and returned so it can be
 * filled.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AltChunk extends ElementRecord {
	public String id;
	public CT_AltChunkPr altChunkPr;

	public void setAttributes(Attributes attributes) throws SAXException {
		String tempStr = null;
		if ((tempStr = attributes
				.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships",
						"id")) != null) {
			id = new String(tempStr);
		}

	}

	public ElementRecord getHandlerWithSetMember(String nodeName) {
		if ("altChunkPr".equals(nodeName)) {
			CT_AltChunkPr record = new CT_AltChunkPr();
			// A repeated altChunkPr child replaces the earlier record.
			altChunkPr = record;
			return record;

		}

		throw new RuntimeException(
				"Element 'CT_AltChunk' sholdn't have child element '" + nodeName
						+ "'!");
	}
}
