/*
 * Collects each sldLayoutId child into a list of entries, keeping document order. The element
 * reads no attributes. Any other child element is rejected with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SlideLayoutIdList extends ElementRecord {

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// nothing to do!
	}

	public List<CT_SlideLayoutIdListEntry> sldLayoutId = new ArrayList<CT_SlideLayoutIdListEntry>();
		
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("sldLayoutId".equals(name)) {
			CT_SlideLayoutIdListEntry entry = new CT_SlideLayoutIdListEntry();
			// Duplicate elements are kept as separate entries. Nothing is merged by id.
			sldLayoutId.add(entry);
			return entry;
		}
		throw new RuntimeException("Element 'CT_SlideLayoutIdList' sholdn't have child element '" + name + "'!");
	}

}
