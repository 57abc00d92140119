/*
 * Holds an optional manual layout record and an extension list, each created and returned by
 * getHandlerWithSetMember when its child appears; the element has no attributes to read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Layout extends ElementRecord {
	public CT_ManualLayout manualLayout;
	public CT_ExtensionList extLst;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// A second manualLayout or extLst child replaces the first record; any other child name
		// throws RuntimeException.
		if ("manualLayout".equals(name)) {
			manualLayout = new CT_ManualLayout();
			return manualLayout;
		}
		if ("extLst".equals(name)) {
			extLst = new CT_ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_Layout' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}
}
