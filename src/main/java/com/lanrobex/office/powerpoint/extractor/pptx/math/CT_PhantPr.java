/*
 * Holds the children of a math phantom-properties element: five on/off flags and the control
 * properties, each in its own field. Parsing calls getHandlerWithSetMember once per child element.
 * It creates the matching record, stores it and returns it so that the child's content is read
 * into it. A child with any other name or namespace throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_PhantPr extends ElementRecord {

	public CT_OnOff show;
	 
	public CT_OnOff zeroWid;
	 
	public CT_OnOff zeroAsc;
	 
	public CT_OnOff zeroDesc;
	 
	public CT_OnOff transp;
	 
	public CT_CtrlPr ctrlPr;

	/**
	 * All data of this element comes from child elements, so attributes are ignored.
	 */
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String name) {

		// A repeated child replaces the earlier record, so only the last show element is kept. The
		// same holds for every field below.
		if ("show".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			show = new CT_OnOff();
			return show;
		}
		if ("zeroWid".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			zeroWid = new CT_OnOff();
			return zeroWid;
		}
		if ("zeroAsc".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			zeroAsc = new CT_OnOff();
			return zeroAsc;
		}
		if ("zeroDesc".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			zeroDesc = new CT_OnOff();
			return zeroDesc;
		}
		if ("transp".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			transp = new CT_OnOff();
			return transp;
		}
		if ("ctrlPr".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			ctrlPr = new CT_CtrlPr();
			return ctrlPr;
		}
		throw new RuntimeException("Element 'CT_PhantPr' sholdn't have child element '" + name + "'!");
	}
	 
	 
	public ElementRecord getHandlerWithSetMember(String name) {
		return getHandlerWithSetMember(null, name);
	}

}
