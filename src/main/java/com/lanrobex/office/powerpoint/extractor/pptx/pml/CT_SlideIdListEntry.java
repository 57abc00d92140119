/*
 * Reads one slide id entry: a numeric id, a relationship id from the relationships namespace, and
 * an optional extension list child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SlideIdListEntry extends ElementRecord {

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// Both attributes are required here. A missing or non-numeric id makes Long.parseLong
		// throw NumberFormatException. A missing relationship id makes new String throw
		// NullPointerException.
		id = Long.parseLong(attributes.getValue("id"));
		String relIdAttr = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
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
		throw new RuntimeException("Element 'CT_SlideIdListEntry' sholdn't have child element '" + name + "'!");
	}

}
