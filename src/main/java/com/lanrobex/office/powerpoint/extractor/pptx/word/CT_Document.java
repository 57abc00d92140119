/*
 * Record of a document element, holding a background and a body, each created when a child of that
 * name arrives.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Document extends ElementRecord {

	// Attribute Methods

	public void setAttributes(Attributes attributesOfTag)
			throws SAXException {

	}

	// Sub Record Variables

	public CT_Background background;
	public CT_Body body;

	// Sub Record Methods

	 public ElementRecord getHandlerWithSetMember(String
	 currentQNameOnStack) { 
		 // These are single fields, so a repeated background or body child replaces the earlier
		 // record. Any other child name throws a RuntimeException.
		 if ("background".equals(currentQNameOnStack)) { 
			 background = new CT_Background(); 
			 return background; 
			 } else if ("body".equals(currentQNameOnStack)) { body = new CT_Body();
		 return body; } else { throw new
		  RuntimeException("Element 'CT_Document' sholdn't have child element '" +
		  currentQNameOnStack + "'!"); }
	 }

}
