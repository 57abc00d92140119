/*
 * Builds one CT_EmbeddedFontListEntry per embeddedFont child and appends it to a list, so the list
 * follows document order and is empty, not null, when there are none; other children throw a
 * RuntimeException and attributes are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_EmbeddedFontList extends ElementRecord {
	public List<CT_EmbeddedFontListEntry> embeddedFont;

	public CT_EmbeddedFontList() {
		embeddedFont = new ArrayList<CT_EmbeddedFontListEntry>();
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		if ("embeddedFont".equals(elementName)) {
			CT_EmbeddedFontListEntry temp = new CT_EmbeddedFontListEntry();
			embeddedFont.add(temp);
			return temp;
		}
		throw new RuntimeException("Element 'CT_EmbeddedFontList' sholdn't have child element '" + elementName + "'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

}
