/*
 * Records the property children of one math element parsed from Office Open XML. The parser calls
 * setAttributes, which reads nothing here, and then asks getHandlerWithSetMember for each child
 * element. The matching field receives a fresh record, and that same record is returned so the
 * caller can fill it. A child outside the nine known names, or outside the math namespace, stops
 * parsing with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_MPr extends ElementRecord {
	public CT_YAlign baseJc;
	public CT_OnOff plcHide;
	public CT_SpacingRule rSpRule;
	public CT_SpacingRule cGpRule;
	public CT_UnSignedInteger rSp;
	public CT_UnSignedInteger cSp;
	public CT_UnSignedInteger cGp;
	public CT_MCS mcs;
	public CT_CtrlPr ctrlPr;

	@Override
	public void setAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		// A branch is taken only when both the local name and the math namespace match. A repeated
		// child replaces the earlier record in its field, so only the last occurrence is kept.
		if ("baseJc".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			baseJc = new CT_YAlign();
			return baseJc;
		} else if ("plcHide".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			plcHide = new CT_OnOff();
			return plcHide;
		} else if ("rSpRule".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			rSpRule = new CT_SpacingRule();
			return rSpRule;
		} else if ("cGpRule".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			cGpRule = new CT_SpacingRule();
			return cGpRule;
		} else if ("rSp".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			rSp = new CT_UnSignedInteger();
			return rSp;
		} else if ("cSp".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			cSp = new CT_UnSignedInteger();
			return cSp;
		} else if ("cGp".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			cGp = new CT_UnSignedInteger();
			return cGp;
		} else if ("mcs".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			mcs = new CT_MCS();
			return mcs;
		} else if ("ctrlPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			ctrlPr = new CT_CtrlPr();
			return ctrlPr;
		} else {
			throw new RuntimeException("Element 'CT_MPr' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// This overload has no namespace and passes null as the URI, so whether a name matches
		// then depends on how uriEqual treats null.
		return getHandlerWithSetMember(null, localName);
	}
}
