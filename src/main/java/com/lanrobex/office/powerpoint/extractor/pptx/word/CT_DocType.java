/*
 * Leaf record keeping the val attribute of its element and accepting no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DocType extends ElementRecord {

	// Attribute Variables

	public String val;

	// Attribute Methods

	public void setAttributes(Attributes attributesOfTag)
			throws SAXException {

		String valValue = attributesOfTag
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"val");

		// val is read without a null check. If the attribute is absent, new String(null) throws
		// NullPointerException and setAttributes fails.
		this.val = (new String(valValue));
	}

	// Sub Record Methods

	 public ElementRecord getHandlerWithSetMember(String
	 currentQNameOnStack) { 
		 throw new
	 RuntimeException("Element 'CT_DocType' sholdn't have child element '" +
	 currentQNameOnStack + "'!"); 
	 }

}
