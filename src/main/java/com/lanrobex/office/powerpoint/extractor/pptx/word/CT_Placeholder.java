/*
 * Holds docPart, the only child a placeholder element accepts, as a CT_String that
 * getHandlerWithSetMember creates, stores and returns. Attributes are ignored, a repeated docPart
 * replaces the earlier one, and any other child throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Placeholder extends ElementRecord {

	// Sub-elements:
	public CT_String docPart;
	

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		// DO nothing.
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if("docPart".equals(name)){
			docPart = new CT_String();
			return docPart;
		}else {
			throw new RuntimeException("Element 'CT_Placeholder' sholdn't have child element '" + name + "'!");
		}
	}
}
