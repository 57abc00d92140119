/*
 * Collects template entries in document order, appending a new record for each "tmpl" child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLTemplateList extends ElementRecord {
	public List<CT_TLTemplate> tmpl = new ArrayList<CT_TLTemplate>(); // required elem, several instances, ordered

	// impl start

	@Override
	public ElementRecord getHandlerWithSetMember(String member) {
		if ("tmpl".equals(member)) {
			// The record is added to the list before it is returned, so list order follows the
			// order in which the children are reported, and duplicates are all kept.
			CT_TLTemplate ct = new CT_TLTemplate();
			tmpl.add(ct);
			return ct;
		}

		throw new RuntimeException("Element \'CT_TLTemplateList\' sholdn't have child element \'" + member + "\'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {}

}
