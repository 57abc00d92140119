/*
 * Record for a docPart element: it reads no attributes and keeps one properties record and one
 * body record, each created when a child of that name arrives.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DocPart extends ElementRecord {

	// Attribute Methods

	public void setAttributes(Attributes attributesOfTag)
			throws SAXException {

	}

	// Sub Record Variables

	public CT_DocPartPr docPartPr;
	public CT_Body docPartBody;

	// Sub Record Methods

	 public ElementRecord getHandlerWithSetMember(String
	 currentQNameOnStack) { 
		 // A repeated child of the same name replaces the earlier record, so only the last one is
		 // kept. Any other name throws a RuntimeException.
		 if ("docPartPr".equals(currentQNameOnStack)) { 
			 docPartPr = new
		 CT_DocPartPr(); 
			 return docPartPr; 
		 } else if
		 ("docPartBody".equals(currentQNameOnStack)) { docPartBody = new CT_Body();
		 return docPartBody; } else { throw new
		  RuntimeException("Element 'CT_DocPart' sholdn't have child element '" +
		  currentQNameOnStack + "'!"); }
	 }

}
