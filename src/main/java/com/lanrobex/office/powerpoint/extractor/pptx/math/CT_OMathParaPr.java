/*
 * Holds paragraph-level math properties, whose only accepted child is a jc record; any other child
 * stops parsing with an exception.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_OMathParaPr extends ElementRecord {
	/**
	 * Null until a jc child arrives; a repeated jc overwrites the earlier record.
	 */
	public CT_OMathJc jc;
	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return getHandlerWithSetMember(null, localName);
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		// The same reference is stored in jc and returned, so values later set on the returned
		// record show up through the field.
		if("jc".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) { 
			jc = new CT_OMathJc();
			return jc;
		} else {
			throw new RuntimeException("Element 'CT_OMathParaPr' sholdn't have child element '" + localName + "'!");
		}
	}
}
