/*
 * Builds a math element from an optional properties record and an ordered list of mr records.
 * Unlike the single-valued field, every mr child appends a new record, so the list keeps document
 * order and grows with each occurrence. mPr is replaced if it is repeated.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_M extends ElementRecord {
	public CT_MPr mPr;
	public List<CT_MR> mr;
	
	/**
	 * The list is created up front, so callers see an empty list rather than null when no mr child
	 * appears.
	 */
	public CT_M(){
		mr = new ArrayList<CT_MR>();
	}

	@Override
	public void setAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if ("mPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			mPr = new CT_MPr();
			return mPr;
		} else 	if ("mr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_MR e =new CT_MR();
			mr.add(e);
			return e;
		} else {
			throw new RuntimeException("Element 'CT_M' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {

		return this.getHandlerWithSetMember(null, localName);
	}

}
