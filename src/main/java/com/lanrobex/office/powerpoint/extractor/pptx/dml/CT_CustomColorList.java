/*
 * Holds the parsed children of a custom color list element as one record per custClr child. Each
 * call with "custClr" appends a fresh record in document order and hands it back to be filled,
 * while any other child name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_CustomColorList extends ElementRecord {

	public List<CT_CustomColor> custClr = new ArrayList<CT_CustomColor>();

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Duplicates are kept, so three custClr children yield a list of three separate records.
		if ("custClr".equals(name)) {
			CT_CustomColor custClr = new CT_CustomColor();
			this.custClr.add(custClr);
			return custClr;
		}
		throw new RuntimeException("Element 'CT_CustomColorList' sholdn't have child element '" + name + "'!");
	}

}
