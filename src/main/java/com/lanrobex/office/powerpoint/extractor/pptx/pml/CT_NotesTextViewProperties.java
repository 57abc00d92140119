/*
 * Holds notes text view settings through two children, common view properties and an extension
 * list. Attributes are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_NotesTextViewProperties extends ElementRecord {

	public CT_CommonViewProperties cViewPr;
	public CT_ExtensionList extLst;

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Returning the new record lets the caller route the child element's own attributes and
		// children into it.
		if("cViewPr".equals(name))
		{
			cViewPr = new CT_CommonViewProperties();
			return cViewPr;
		}
		else if("extLst".equals(name))
		{
			extLst = new CT_ExtensionList();
			return extLst;			
		}
		else
			throw new RuntimeException("Element 'CT_NotesTextViewProperties' sholdn't have child element '"+ name +"'!");
	}

}
