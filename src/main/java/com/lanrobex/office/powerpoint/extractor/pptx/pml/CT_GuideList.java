/*
 * Collects guide children into a list that starts empty, one CT_Guide per element in document
 * order with duplicates kept; the element has no attributes and any other child name throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_GuideList extends ElementRecord {
	public List<CT_Guide> guide;

	public CT_GuideList() {
		guide = new ArrayList<CT_Guide>();
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		if ("guide".equals(elementName)) {
			CT_Guide temp = new CT_Guide();
			guide.add(temp);
			return temp;
		}
		throw new RuntimeException("Element 'CT_GuideList' sholdn't have child element '" + elementName + "'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

}
