package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects each behavior child into a list, in the order the children appear; the element has no
 * attributes of its own.
 */
public class CT_DocPartBehaviors extends ElementRecord {

	// Attribute Methods

	public void setAttributes(Attributes attributesOfTag)
			throws SAXException {

	}

	// Sub Record Variables

	public List<CT_DocPartBehavior> behavior = new ArrayList<CT_DocPartBehavior>();

	// Sub Record Methods

	 public ElementRecord getHandlerWithSetMember(String
	 currentQNameOnStack) { 
		 if
		 ("behavior".equals(currentQNameOnStack)) { CT_DocPartBehavior entry = new
		 CT_DocPartBehavior(); 
			 // The same object is stored and returned, so whatever the caller sets on the returned
			 // record is what this list holds.
			 behavior.add(entry); 
			 return entry; 
		} else {
			 throw new
		 RuntimeException("Element 'CT_DocPartBehaviors' sholdn't have child element '"
		 + currentQNameOnStack + "'!"); 
		 } }
	 
}
