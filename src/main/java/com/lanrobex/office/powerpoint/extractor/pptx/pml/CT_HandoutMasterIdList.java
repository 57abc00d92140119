/*
 * Keeps a single handoutMasterId child record in one field rather than a list, so a second such
 * child replaces the first; attributes are ignored and other child names throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_HandoutMasterIdList extends ElementRecord {
	public CT_HandoutMasterIdListEntry handoutMasterId;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		if ("handoutMasterId".equals(elementName)) {
			handoutMasterId = new CT_HandoutMasterIdListEntry();
			return handoutMasterId;
		}
		throw new RuntimeException("Element 'CT_HandoutMasterIdList' sholdn't have child element '" + elementName + "'!");
	}

}
