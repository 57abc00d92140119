/*
 * Models a sequence time node: three optional attributes, a required common time node child and
 * two optional condition lists. The two lists share one type but are stored in separate fields.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLTimeNodeSequence extends ElementRecord {
	public boolean concurrent; // optional attr

	public String prevAc; // optional attr

	public String nextAc; // optional attr

	public CT_TLCommonTimeNodeData cTn; // required elem

	public CT_TLTimeConditionList prevCondLst; // optional elem

	public CT_TLTimeConditionList nextCondLst; // optional elem

	// impl start

	@Override
	public ElementRecord getHandlerWithSetMember(String member) {
		if ("cTn".equals(member)) {
			cTn = new CT_TLCommonTimeNodeData();
			return cTn;
		}

		if ("prevCondLst".equals(member)) {
			// The prevCondLst and nextCondLst names create separate CT_TLTimeConditionList
			// instances, so conditions added under one never appear in the other. A repeated name
			// replaces its earlier list.
			prevCondLst = new CT_TLTimeConditionList();
			return prevCondLst;
		}

		if ("nextCondLst".equals(member)) {
			nextCondLst = new CT_TLTimeConditionList();
			return nextCondLst;
		}

		throw new RuntimeException("Element \'CT_TLTimeNodeSequence\' sholdn't have child element \'" + member
				+ "\'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		String concurrentStr = attr.getValue("concurrent");
		if (concurrentStr != null) {
			// "true" in any case or "1" sets concurrent. Other present values and an absent
			// attribute both leave it false.
			concurrent = Boolean.parseBoolean(concurrentStr) || "1".equals(concurrentStr);
		}

		String prevAcStr = attr.getValue("prevAc");
		if (prevAcStr != null) {
			// prevAc and nextAc stay null when absent, and are stored as raw text without any
			// check.
			prevAc = new String(prevAcStr);
		}

		String nextAcStr = attr.getValue("nextAc");
		if (nextAcStr != null) {
			nextAc = new String(nextAcStr);
		}
	}

}
