/*
 * Captures the three attributes of a control element during a SAX parse and accepts no child
 * elements. name and shapeid are read from the wordprocessingml main namespace, and id is read
 * from the relationships namespace. Each field stays null when its attribute is absent.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Control extends ElementRecord {

	public String name;
	
	public String shapeid;
	
	public String id;
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
		String value = null;
		value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name");
		if (value != null) {
			this.name = new String(value);
		}
		value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "shapeid");
		if (value != null) {
			this.shapeid = new String(value);
		}
		value = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		if (value != null) {
			this.id = new String(value);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Any child, whatever its local name, ends parsing with a RuntimeException that names it,
		// because this record has no member to hold a child.
		throw new RuntimeException("Element 'CT_Control' sholdn't have child element '" + localName + "'!");
	}
	
}
