/*
 * Gathers the sldId children of a slide id list into a list, in the order the element names
 * arrive. The element reads no attributes. Any other child name is rejected with a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SlideIdList extends ElementRecord {

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// nothing to do!
	}

	/**
	 * Starts empty. Every sldId element appends a new entry, and duplicates are kept.
	 */
	public List<CT_SlideIdListEntry> sldId = new ArrayList<CT_SlideIdListEntry>();
		
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("sldId".equals(name)) {
			CT_SlideIdListEntry entry = new CT_SlideIdListEntry();
			sldId.add(entry);
			return entry;
		}
		throw new RuntimeException("Element 'CT_SlideIdList' sholdn't have child element '" + name + "'!");
	}

}
