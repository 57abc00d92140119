/*
 * Wraps a single CT_RPr child named rPr and ignores its own attributes. A second rPr replaces the
 * first, and any other child name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_RPrDefault extends ElementRecord{

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		ElementRecord ret = null;
		if("rPr".equals(localName)){
			CT_RPr ele = new CT_RPr();
			rPr = ele;
			ret = ele;
		}else{
			throw new RuntimeException("Element 'CT_RPrDefault' sholdn't have child element '" + localName + "'!");
		}
		return ret;
	}
	/**
	 * Stays null until the rPr child is seen.
	 */
	public CT_RPr rPr ;

}
