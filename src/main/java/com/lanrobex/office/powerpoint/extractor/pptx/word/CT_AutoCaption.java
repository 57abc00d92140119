/*
 * Stores the name and caption attributes of an automatic caption setting, both read from the
 * wordprocessingml namespace. As a leaf it throws on any child element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AutoCaption extends ElementRecord {

	public String name;
	public String caption;

	public void setAttributes(Attributes attributes) throws SAXException {
		String tempStr = null;
		tempStr = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"name");
		// Both attributes are required here, so a missing one throws NullPointerException from new
		// String.
		name = new String(tempStr);

		tempStr = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"caption");
		caption = new String(tempStr);

	}

	public ElementRecord getHandlerWithSetMember(String nodeName) {
		throw new RuntimeException(
				"Element 'CT_AutoCaption' sholdn't have child element '"
						+ nodeName + "'!");
	}
}
