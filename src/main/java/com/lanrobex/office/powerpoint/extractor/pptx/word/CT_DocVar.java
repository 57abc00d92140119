/*
 * Leaf record for one docVar element, storing its name and val attributes; children are rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DocVar extends ElementRecord {

	// Attribute Variables

	public String name;
	public String val;

	// Attribute Methods

	public void setAttributes(Attributes attributesOfTag)
			throws SAXException {

		String nameValue = attributesOfTag
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"name");

		// Both attributes are needed. name is read first, so a missing name throws
		// NullPointerException before val is looked up, and a missing val throws the same a few
		// steps later.
		this.name = new String(nameValue);

		String valValue = attributesOfTag
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"val");

		this.val = (new String(valValue));
	}

	// Sub Record Methods

	 public ElementRecord getHandlerWithSetMember(String
	 currentQNameOnStack) { 
		 throw new
	 RuntimeException("Element 'CT_DocVar' sholdn't have child element '" +
	 currentQNameOnStack + "'!"); }

}
