/*
 * Holds an ordered list of conditions, filled with one record per "cond" child. The sequence node
 * uses this same type for both its previous and its next condition lists.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLTimeConditionList extends ElementRecord {
	public List<CT_TLTimeCondition> cond = new ArrayList<CT_TLTimeCondition>(); // required elem, several instances,
																				// ordered

	// impl start

	@Override
	public ElementRecord getHandlerWithSetMember(String member) {
		if ("cond".equals(member)) {
			// Records are appended and never replaced, so repeated cond elements all survive in
			// document order.
			CT_TLTimeCondition ct = new CT_TLTimeCondition();
			cond.add(ct);
			return ct;
		}

		throw new RuntimeException("Element \'CT_TLTimeConditionList\' sholdn't have child element \'" + member
				+ "\'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {}

}
