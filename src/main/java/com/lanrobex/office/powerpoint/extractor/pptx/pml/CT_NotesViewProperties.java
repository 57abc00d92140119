/*
 * Holds notes view settings through two children, common slide view properties and an extension
 * list. Attributes are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_NotesViewProperties extends ElementRecord {

	public CT_CommonSlideViewProperties cSldViewPr;
	public CT_ExtensionList extLst;

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// A repeated child element replaces the earlier record, and any name other than these two
		// throws.
		if("cSldViewPr".equals(name))
		{
			cSldViewPr = new CT_CommonSlideViewProperties();
			return cSldViewPr;
		}
		else if("extLst".equals(name))
		{
			extLst = new CT_ExtensionList();
			return extLst;			
		}
		else
			throw new RuntimeException("Element 'CT_NotesViewProperties' sholdn't have child element '"+ name +"'!");
	}

}
