/*
 * Collects the sld children of an outline slide list in document order. Each sld tag appends a new
 * entry and returns it, and any other tag throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_OutlineViewSlideList extends ElementRecord {

	public List<CT_OutlineViewSlideEntry> sld = new ArrayList<CT_OutlineViewSlideEntry>();	// [u] <element name="sld" type="CT_OutlineViewSlideEntry" maxOccurs="unbounded"/> // <complexType name="CT_OutlineViewSlideEntry">
	
	@Override
	public ElementRecord getHandlerWithSetMember(String tag) {
		if ("sld".equals(tag)) {
			CT_OutlineViewSlideEntry member;
			// The list is created empty and never replaced, so a list with no sld children stays
			// empty rather than null.
			sld.add(member = new CT_OutlineViewSlideEntry());
			return member;
		}
		throw new RuntimeException("Element 'CT_OutlineViewSlideList' sholdn't have child element '" + tag + "'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}
}
