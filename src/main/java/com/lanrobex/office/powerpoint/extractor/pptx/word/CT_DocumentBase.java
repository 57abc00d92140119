/*
 * Record that accepts only a background child, kept in one field; it reads no attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DocumentBase extends ElementRecord {

	// Attribute Methods

	public void setAttributes(Attributes attributesOfTag)
			throws SAXException {

	}

	// Sub Record Variables

	public CT_Background background;

	// Sub Record Methods

	 public ElementRecord getHandlerWithSetMember(String
	 currentQNameOnStack) { 
		 // A second background child overwrites the first. Every other name, including body,
		 // throws a RuntimeException.
		 if ("background".equals(currentQNameOnStack)) { 
			 background = new CT_Background(); 
			 return background; 
			 } else {
			 throw new
		 RuntimeException("Element 'CT_DocumentBase' sholdn't have child element '"
		 + currentQNameOnStack + "'!"); } }
	 
}
