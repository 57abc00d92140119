/*
 * Stores a custom show's name and numeric id from its attributes and builds one record each for an
 * sldLst or extLst child; any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_CustomShow extends ElementRecord {
	public CT_SlideRelationshipList sldLst;
	public CT_ExtensionList extLst;
	public String name;
	public long id;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String temp;
		temp = attributes.getValue("name");
		// Both attributes are required: a missing name makes new String(null) throw
		// NullPointerException, and a missing or non-numeric id makes parseLong throw
		// NumberFormatException.
		name = new String(temp);
		temp = attributes.getValue("id");
		id = Long.parseLong(temp);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		if ("sldLst".equals(elementName)) {
			sldLst = new CT_SlideRelationshipList();
			return sldLst;
		}
		else if ("extLst".equals(elementName)) {
			extLst = new CT_ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_CustomShow' sholdn't have child element '" + elementName + "'!");
	}

}
