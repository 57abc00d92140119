/*
 * Reads an embedded WAV audio reference from its attributes, namely the relationship embed id, an
 * optional name and the builtIn flag. The element has no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_EmbeddedWAVAudioFile extends ElementRecord {

	public String name;

	public String embed;

	public boolean builtIn = false;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// embed is looked up by the relationships namespace URI and local name. Unlike name and
		// builtIn, it is read without a null check.
		String value = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "embed");
		this.embed = new String(value);
		value = attributes.getValue("name");
		if (value != null) {
			this.name = new String(value);
		}
		value = attributes.getValue("builtIn");
		if (value != null) {
			// Accepts "1" as well as "true" in any letter case, so "1" and "TRUE" give true while
			// "0" and "false" give false. When the attribute is absent, the field keeps false.
			this.builtIn = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_EmbeddedWAVAudioFile' sholdn't have child element '" + name + "'!");
	}

}
