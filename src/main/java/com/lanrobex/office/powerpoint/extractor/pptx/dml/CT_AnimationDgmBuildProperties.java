/*
 * Reads diagram build properties, the bld text and a rev flag, keeping the initial values for
 * absent attributes. Children are rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AnimationDgmBuildProperties extends ElementRecord {
	public String bld = "allAtOnce";
	public boolean rev = false;
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String value0 = attributes.getValue("bld");
		if (value0 != null)
			bld = new String(value0);
		String value1 = attributes.getValue("rev");
		// rev becomes true for "true" in any letter case or for "1". For example, rev="0" sets it
		// to false.
		if (value1 != null)
			rev = Boolean.parseBoolean(value1) || "1".equals(value1);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		throw new RuntimeException("Element 'CT_AnimationDgmBuildProperties' sholdn't have child element '" + localName + "'!");
	}
}
