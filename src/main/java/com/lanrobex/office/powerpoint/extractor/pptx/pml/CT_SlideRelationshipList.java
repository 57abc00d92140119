/*
 * Collects every sld child into a list of relationship entries, in arrival order. No attributes
 * are read. Any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SlideRelationshipList extends ElementRecord {

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// nothing to do!
	}

	/**
	 * Starts empty, and each sld element appends one entry, duplicates included.
	 */
	public List<CT_SlideRelationshipListEntry> sld = new ArrayList<CT_SlideRelationshipListEntry>();
		
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("sld".equals(name)) {
			CT_SlideRelationshipListEntry entry = new CT_SlideRelationshipListEntry();
			sld.add(entry);
			return entry;
		}
		throw new RuntimeException("Element 'CT_SlideRelationshipList' sholdn't have child element '" + name + "'!");
	}

}
