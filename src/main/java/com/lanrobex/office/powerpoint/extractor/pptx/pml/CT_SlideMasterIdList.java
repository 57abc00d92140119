/*
 * Collects each sldMasterId child into a list of entries, keeping document order. The element
 * reads no attributes. Any other child element is rejected with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SlideMasterIdList extends ElementRecord {

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// nothing to do!
	}

	public List<CT_SlideMasterIdListEntry> sldMasterId = new ArrayList<CT_SlideMasterIdListEntry>();
		
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("sldMasterId".equals(name)) {
			CT_SlideMasterIdListEntry entry = new CT_SlideMasterIdListEntry();
			// Duplicate elements are kept as separate entries. Nothing is merged by id.
			sldMasterId.add(entry);
			return entry;
		}
		throw new RuntimeException("Element 'CT_SlideMasterIdList' sholdn't have child element '" + name + "'!");
	}

}
