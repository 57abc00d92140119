/*
 * Records a phant element, whose children are an optional property record and one argument e.
 * Because e is a CT_OMathArg, which can itself hold phant children, records nest recursively as
 * deep as the markup goes; any other child throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Phant extends ElementRecord {
	/**
	 * Each field is null until its child arrives, and a repeated child replaces the earlier
	 * record.
	 */
	public CT_PhantPr phantPr;
	public CT_OMathArg e;
	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if("phantPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			phantPr = new CT_PhantPr();
			return phantPr;
		} else if("e".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			// Creating a CT_OMathArg here sends the nested argument back through that class's own
			// dispatch.
			e = new CT_OMathArg();
			return e;
		} else {
			// Unlisted children abort with an unchecked exception naming only the local name.
			throw new RuntimeException("Element 'CT_Phant' sholdn't have child element '" + localName + "'!");
		}
	}
}
