/*
 * Stores one outline-view slide entry: its relationship id, read from the relationships namespace,
 * and a collapse flag. It accepts no child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_OutlineViewSlideEntry extends ElementRecord {

	public String id;
	public boolean collapse = false;	// [o] <attribute name="collapse" type="xsd:boolean" use="optional" default="false" /> 
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String s;
		// The id is read without a null check, so an entry lacking this namespaced attribute
		// throws a NullPointerException at the String copy below.
		s = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		this.id = new String(s);
		if ((s = attributes.getValue("collapse")) != null) {
			this.collapse = Boolean.parseBoolean(s) | "1".equals(s);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String tag) {
		throw new RuntimeException("Element 'CT_OutlineViewSlideEntry' sholdn't have child element '" + tag + "'!");
	}

}
