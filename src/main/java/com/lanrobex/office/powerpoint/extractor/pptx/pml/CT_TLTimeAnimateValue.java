/*
 * Stores one animation keyframe: a time string that defaults to "indefinite", an optional formula
 * and a required value child created on "val".
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLTimeAnimateValue extends ElementRecord {
	public String tm = "indefinite"; // default value

	public String fmla; // optional attr

	public CT_TLAnimVariant val; // required elem

	// impl start

	@Override
	public ElementRecord getHandlerWithSetMember(String member) {
		if ("val".equals(member)) {
			val = new CT_TLAnimVariant();
			return val;
		}

		throw new RuntimeException("Element \'CT_TLTimeAnimateValue\' sholdn't have child element \'" + member
				+ "\'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		String tmStr = attr.getValue("tm");
		if (tmStr != null) {
			// tm and fmla are copied only when present, so otherwise tm keeps "indefinite" and
			// fmla stays null. Both are stored as unparsed strings.
			tm = new String(tmStr);
		}

		String fmlaStr = attr.getValue("fmla");
		if (fmlaStr != null) {
			fmla = new String(fmlaStr);
		}
	}

}
