/*
 * Keeps the optional character and paragraph index ranges of a text target, each built when its
 * child name is reported. The element reads no attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLTextTargetElement extends ElementRecord {
	public CT_IndexRange charRg; // optional elem

	public CT_IndexRange pRg; // optional elem

	// impl start

	@Override
	public ElementRecord getHandlerWithSetMember(String member) {
		if ("charRg".equals(member)) {
			// Both children use the same CT_IndexRange type, and only the element name decides
			// which field receives it. A repeat replaces the previous range.
			charRg = new CT_IndexRange();
			return charRg;
		}

		if ("pRg".equals(member)) {
			pRg = new CT_IndexRange();
			return pRg;
		}

		throw new RuntimeException("Element \'CT_TLTextTargetElement\' sholdn't have child element \'" + member
				+ "\'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {}

}
