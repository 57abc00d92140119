/*
 * Holds a master's three text list styles (title, body and other) plus an optional extension list.
 * The element has no attributes. Each style record is created when its element name arrives.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextListStyle;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SlideMasterTextStyles extends ElementRecord {

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// nothing to do!
	}

	public CT_TextListStyle titleStyle;
	public CT_TextListStyle bodyStyle;
	public CT_TextListStyle otherStyle;
	public CT_ExtensionList extLst;
		
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("titleStyle".equals(name)) {
			titleStyle = new CT_TextListStyle();
			return titleStyle;
		} else if ("bodyStyle".equals(name)) {
			bodyStyle = new CT_TextListStyle();
			return bodyStyle;
		} else if ("otherStyle".equals(name)) {
			otherStyle = new CT_TextListStyle();
			return otherStyle;
		} else if ("extLst".equals(name)) {
			extLst = new CT_ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_SlideMasterTextStyles' sholdn't have child element '" + name + "'!");
	}

}
