/*
 * Reads one slide master id entry: an optional numeric id, a relationship id from the
 * relationships namespace, and an optional extension list child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SlideMasterIdListEntry extends ElementRecord {

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String idAttr = attributes.getValue("id");
		// Without an id attribute the field stays 0, the long default. A non-numeric value throws
		// NumberFormatException.
		if (idAttr != null) 
			id = Long.parseLong(idAttr);
		String relIdAttr = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		// The relationship id has no null check, so new String throws NullPointerException when
		// the attribute is absent.
		relId = new String(relIdAttr);
	}

	public long id;
	public String relId;
	public CT_ExtensionList extLst;
		
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("extLst".equals(name)) {
			extLst = new CT_ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_SlideMasterIdListEntry' sholdn't have child element '" + name + "'!");
	}

}
