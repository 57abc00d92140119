/*
 * Holds the three optional attributes of a docGrid element, read from a SAX attribute list; each
 * field is set only when its attribute is present, and every child element is rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DocGrid extends ElementRecord {

	// Attribute Variables

	public String type;
	public java.math.BigInteger linePitch;
	public java.math.BigInteger charSpace;

	// Attribute Methods

	public void setAttributes(Attributes attributesOfTag)
			throws SAXException {

		// The lookup uses the namespace URI plus the local name, so the prefix written in the XML
		// does not matter. An absent attribute gives null and leaves the field as it was.
		String typeValue = attributesOfTag.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"type");

		if (typeValue != null) {
			this.type = (new String(typeValue));
		}

		String linePitchValue = attributesOfTag
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"linePitch");

		if (linePitchValue != null) {
			// The text goes through Long.parseLong, so "360" becomes 360. Non-numeric text, or a
			// number outside the long range, throws NumberFormatException.
			this.linePitch = java.math.BigInteger
					.valueOf(Long.parseLong(linePitchValue));
		}

		String charSpaceValue = attributesOfTag
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"charSpace");

		if (charSpaceValue != null) {
			this.charSpace = java.math.BigInteger
					.valueOf(Long.parseLong(charSpaceValue));
		}
	}

	// Sub Record Methods

	 public ElementRecord getHandlerWithSetMember(String
	 currentQNameOnStack) { 
		 throw new
	 RuntimeException("Element 'CT_DocGrid' sholdn't have child element '"
	 + currentQNameOnStack + "'!"); 
	 }

}
