/*
 * Reads five optional layout attributes of its element, id as a number and the other four as plain
 * strings. Each field is set only when its attribute is present, and child elements are rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_EastAsianLayout extends ElementRecord {

	// Attribute Variables

	public BigInteger id;
	public String combine;
	public String combineBrackets;
	public String vert;
	public String vertCompress;

	// Attribute Methods

	public void setAttributes(Attributes attributesOfTag)
			throws SAXException {

		String idValue = attributesOfTag.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"id");

		if (idValue != null) {
			// id goes through Long.parseLong, so "12" becomes 12. Non-numeric text, or a value
			// past the long range, throws NumberFormatException out of setAttributes.
			this.id = java.math.BigInteger.valueOf(Long.parseLong(idValue));
		}

		String combineValue = attributesOfTag.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"combine");

		if (combineValue != null) {
			// combine, combineBrackets, vert and vertCompress are kept as raw text. Nothing checks
			// them against allowed values, so any string passes through.
			this.combine = (new String(combineValue));
		}

		String combineBracketsValue = attributesOfTag
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"combineBrackets");

		if (combineBracketsValue != null) {
			this.combineBrackets = (new String(combineBracketsValue));
		}

		String vertValue = attributesOfTag.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"vert");

		if (vertValue != null) {
			this.vert = (new String(vertValue));
		}

		String vertCompressValue = attributesOfTag
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"vertCompress");

		if (vertCompressValue != null) {
			this.vertCompress = (new String(vertCompressValue));
		}
	}

	// Sub Record Methods

	 public ElementRecord getHandlerWithSetMember(String
	 currentQNameOnStack) { 
		 // Any child element ends parsing with an unchecked RuntimeException that names it.
		 throw new
	 RuntimeException("Element 'CT_EastAsianLayout' sholdn't have child element '"
	 + currentQNameOnStack + "'!"); 
	 }

}
