/*
 * Records the type attribute of a proofing-error marker element, which has no children; any child
 * name makes getHandlerWithSetMember throw.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ProofErr extends ElementRecord{
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
		// Unlike the optional attributes elsewhere, type is required here: a missing value makes
		// new String(null) throw NullPointerException.
		type = new String(value);	
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_ProofErr' sholdn't have child element '" + localName + "'!");
	}
	public String type ;
	
}
