/*
 * Holds one attribute triple read from wordprocessingml-namespaced attributes: an optional uri and
 * a required name and val. It takes no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Attr extends ElementRecord {
	public String uri;
	public String name;
	public String val;

	public void setAttributes(Attributes attributes) throws SAXException {
		String tempStr = null;
		if ((tempStr = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"uri")) != null) {
			// Only uri tolerates absence and keeps null.
			uri = new String(tempStr);
		}
		tempStr = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"name");
		// name and val are not null-checked, so a missing one throws NullPointerException, and a
		// missing name stops parsing before val is read.
		name = new String(tempStr);
		tempStr = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"val");
		val = new String(tempStr);
	}

	public ElementRecord getHandlerWithSetMember(String nodeName) {
		throw new RuntimeException(
				"Element 'CT_Attr' sholdn't have child element '" + nodeName
						+ "'!");
	}
}
