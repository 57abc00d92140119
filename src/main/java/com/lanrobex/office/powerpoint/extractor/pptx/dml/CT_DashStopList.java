/*
 * Gathers the ds children of a dash stop list as CT_DashStop records, appended in document order
 * so the stops keep their sequence.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DashStopList extends ElementRecord {

	public List<CT_DashStop> ds = new ArrayList<CT_DashStop>();

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Each ds element gets its own new record, whose d and sp attributes CT_DashStop then
		// parses; any other name throws.
		if ("ds".equals(name)) {
			CT_DashStop stop = new CT_DashStop();
			this.ds.add(stop);
			return stop;
		}
		throw new RuntimeException("Element 'CT_DashStopList' sholdn't have child element '" + name + "'!");
	}

}
