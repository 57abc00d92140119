/*
 * Records the uri, manifestLocation and schemaLocation attributes of a schema entry, each looked
 * up by the schemaLibrary namespace URI plus local name. All three are optional and stay null when
 * absent, and the element accepts no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.schemaLibrary;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Schema extends ElementRecord {
	public String uri;
	public String manifestLocation;
	public String schemaLocation;

	public void setAttributes(Attributes attributes) throws SAXException {
		String tempStr = null;
		// The lookup needs the namespace as well as the local name, so an attribute with the same
		// local name in another namespace is not picked up.
		if ((tempStr = attributes.getValue(
				"http://schemas.openxmlformats.org/schemaLibrary/2006/main",
				"uri")) != null) {
			uri = new String(tempStr);
		}
		if ((tempStr = attributes
				.getValue(
						"http://schemas.openxmlformats.org/schemaLibrary/2006/main",
						"manifestLocation")) != null) {
			manifestLocation = new String(tempStr);
		}
		if ((tempStr = attributes
				.getValue(
						"http://schemas.openxmlformats.org/schemaLibrary/2006/main",
						"schemaLocation")) != null) {
			schemaLocation = new String(tempStr);
		}
	}

	public ElementRecord getHandlerWithSetMember(String nodeName) {
		throw new RuntimeException(
				"Element 'CT_Schema' sholdn't have child element '" + nodeName
						+ "'!");
	}
}
