/*
 * Holds the two children a picture element accepts: movie as a CT_Rel and control as a CT_Control.
 * getHandlerWithSetMember creates, stores and returns each one for the caller to fill. Attributes
 * are ignored, a repeated child replaces the earlier record, and any other child throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Picture extends ElementRecord {

	// Sub-elements:
	public CT_Rel movie;
	public CT_Control control;
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if("movie".equals(name)){
			movie = new CT_Rel();
			return movie;
		}
		else if("control".equals(name)){
			control = new CT_Control();
			return control;
		}else{
			throw new RuntimeException("Element 'CT_Picture' sholdn't have child element '"+name+"'!");
		}
	}
}
