/*
 * Leaf record for a name element: val is read unconditionally, decorated only when present, and
 * children are rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DocPartName extends ElementRecord {

	// Attribute Variables

	public String val;
	public String decorated;

	// Attribute Methods

	public void setAttributes(Attributes attributesOfTag)
			throws SAXException {

		String valValue = attributesOfTag
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"val");

		// Unlike decorated below, val has no null guard. Its absence throws NullPointerException
		// here, before decorated is even looked up.
		this.val = (new String(valValue));

		String decoratedValue = attributesOfTag
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"decorated");

		// When the attribute is missing, decorated stays null.
		if (decoratedValue != null) {
			this.decorated = (new String(decoratedValue));
		}
	}

	// Sub Record Methods

	 public ElementRecord getHandlerWithSetMember(String
	 currentQNameOnStack) { 
		 throw new
	 RuntimeException("Element 'CT_DocPartName' sholdn't have child element '"
	 + currentQNameOnStack + "'!"); }

}
