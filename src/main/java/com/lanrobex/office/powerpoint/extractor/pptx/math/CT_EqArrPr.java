/*
 * Records the property children of one element in the Office math namespace as a parse reports
 * them. setAttributes reads no attributes. getHandlerWithSetMember is then asked once for each
 * child element. For each of the six recognised child names it creates a new record, stores it in
 * the matching field and returns it as that child's handler. Fields for children that never appear
 * stay null.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_EqArrPr extends ElementRecord {
	public CT_YAlign baseJc;
	public CT_OnOff maxDist;
	public CT_OnOff objDist;
	public CT_SpacingRule rSpRule;
	public CT_UnSignedInteger rSp;
	public CT_CtrlPr ctrlPr;

	@Override
	public void setAttributes(Attributes atts) throws SAXException {
	}

	/**
	 * A child matches only when both its local name and the math namespace agree. A repeated child
	 * overwrites the earlier record, and any other name throws RuntimeException.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if ("baseJc".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			baseJc = new CT_YAlign();
			return baseJc;
		} else 	if ("maxDist".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			maxDist = new CT_OnOff();
			return maxDist;
		} else 	if ("objDist".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			objDist = new CT_OnOff();
			return objDist;
		} else 	if ("rSpRule".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			rSpRule = new CT_SpacingRule();
			return rSpRule;
		} else 	if ("rSp".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			rSp = new CT_UnSignedInteger();
			return rSp;
		} else 	if ("ctrlPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			ctrlPr = new CT_CtrlPr();
			return ctrlPr;
		} else {
			throw new RuntimeException("Element 'CT_EqArrPr' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {

		return this.getHandlerWithSetMember(null, localName);
	}

}
