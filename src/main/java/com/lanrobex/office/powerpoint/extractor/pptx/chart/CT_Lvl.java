/*
 * Holds a level as an ordered list of CT_StrVal records, one appended per pt child, with no
 * attributes and no other children allowed.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Lvl extends ElementRecord {
	public List<CT_StrVal> pt = new ArrayList<CT_StrVal>();

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("pt".equals(name)) {
			CT_StrVal obj = new CT_StrVal();
			pt.add(obj);
			return obj;
		}
		// Any child other than pt throws RuntimeException.
		throw new RuntimeException("Element 'CT_Lvl' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}
}
