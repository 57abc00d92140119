/*
 * Accepts an element without reading anything from it. setAttributes has an empty body, and every
 * child name makes getHandlerWithSetMember throw a RuntimeException, so only elements without
 * children get through.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_PictureBase extends ElementRecord {

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		//Not Implemented!		
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_PictureBase' sholdn't have child element '"+name+"'!");
	}
}
