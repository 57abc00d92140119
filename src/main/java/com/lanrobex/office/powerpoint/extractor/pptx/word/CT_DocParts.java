/*
 * List of doc parts: each docPart child becomes a new CT_DocPart appended in document order, and
 * no attributes are read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DocParts extends ElementRecord {

	// Attribute Methods

	public void setAttributes(Attributes attributesOfTag)
			throws SAXException {

	}

	// Sub Record Variables

	public List<CT_DocPart> docPart = new ArrayList<CT_DocPart>();

	// Sub Record Methods

	 public ElementRecord getHandlerWithSetMember(String
	 currentQNameOnStack) { 
		 if ("docPart".equals(currentQNameOnStack)) { CT_DocPart entry = new
		 CT_DocPart(); 
			 // The entry is stored and returned as one object, so content the caller sets on the
			 // returned record is what this list holds.
			 docPart.add(entry); 
			 return entry; 
			 } else {
			 throw new
		 RuntimeException("Element 'CT_DocParts' sholdn't have child element '" +
		 currentQNameOnStack + "'!"); } }
	 
}
