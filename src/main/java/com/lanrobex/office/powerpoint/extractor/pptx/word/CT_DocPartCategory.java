/*
 * Record for a category element, holding one name record and one gallery record; it reads no
 * attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DocPartCategory extends ElementRecord {

	// Attribute Methods

	public void setAttributes(Attributes attributesOfTag)
			throws SAXException {

	}

	// Sub Record Variables

	public CT_String name;
	public CT_DocPartGallery gallery;

	// Sub Record Methods

	 public ElementRecord getHandlerWithSetMember(String
	 currentQNameOnStack) { 
		 // Each match creates a fresh record, so a repeated name or gallery child replaces the
		 // earlier one. Any other name throws a RuntimeException.
		 if ("name".equals(currentQNameOnStack)) {
	  name = new CT_String(); 
		 return name; 
		 } else if
		  ("gallery".equals(currentQNameOnStack)) { gallery = new
		  CT_DocPartGallery(); 
			 return gallery; 
		} else { 
			throw new
		 RuntimeException("Element 'CT_DocPartCategory' sholdn't have child element '"
		 + currentQNameOnStack + "'!"); }
		 }
	 
}
