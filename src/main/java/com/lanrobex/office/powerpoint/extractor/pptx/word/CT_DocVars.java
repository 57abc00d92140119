/*
 * Gathers each docVar child into a list in document order; the element itself has no attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DocVars extends ElementRecord {

	// Attribute Methods

	public void setAttributes(Attributes attributesOfTag)
			throws SAXException {

	}

	// Sub Record Variables

	public List<CT_DocVar> docVar = new ArrayList<CT_DocVar>();

	// Sub Record Methods

	 public ElementRecord getHandlerWithSetMember(String
	 currentQNameOnStack) {
		 if ("docVar".equals(currentQNameOnStack)) {
			 CT_DocVar entry = new CT_DocVar();
			 // Entries with equal names are not merged: two docVar children with the same name
			 // give two separate entries.
			 docVar.add(entry); 
			 return entry; 
		 } else {
			 throw new
		 RuntimeException("Element 'CT_DocVars' sholdn't have child element '" +
		 currentQNameOnStack + "'!"); } 
	 }

}
