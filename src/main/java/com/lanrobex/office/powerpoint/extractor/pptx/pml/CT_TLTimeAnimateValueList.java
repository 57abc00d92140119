/*
 * Gathers keyframe records in the order their "tav" children are reported, with no attributes of
 * its own.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLTimeAnimateValueList extends ElementRecord {
	public List<CT_TLTimeAnimateValue> tav = new ArrayList<CT_TLTimeAnimateValue>(); // required elem, several
																						// instances, ordered

	// impl start

	@Override
	public ElementRecord getHandlerWithSetMember(String member) {
		if ("tav".equals(member)) {
			// Each tav child appends a fresh record before returning it, so duplicates are kept
			// and the list index matches document order; for example, the third tav sits at index
			// 2.
			CT_TLTimeAnimateValue ct = new CT_TLTimeAnimateValue();
			tav.add(ct);
			return ct;
		}

		throw new RuntimeException("Element \'CT_TLTimeAnimateValueList\' sholdn't have child element \'" + member
				+ "\'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {}

}
