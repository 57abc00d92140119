/*
 * Holds slide sorter view settings: a showFormatting flag that defaults to true, plus optional
 * common view properties and an extension list. Each child record is created when its element name
 * arrives.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SlideSorterViewProperties extends ElementRecord {

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String showFormattingAttr = attributes.getValue("showFormatting");
		if (showFormattingAttr != null) 
			showFormatting = Boolean.parseBoolean(showFormattingAttr) || "1".equals(showFormattingAttr);
	}

	public CT_CommonViewProperties cViewPr;
	public CT_ExtensionList extLst;
	public boolean showFormatting = true;
		
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("cViewPr".equals(name)) {
			cViewPr = new CT_CommonViewProperties();
			return cViewPr;
		} else if ("extLst".equals(name)) {
			extLst = new CT_ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_SlideSorterViewProperties' sholdn't have child element '" + name + "'!");
	}

}
