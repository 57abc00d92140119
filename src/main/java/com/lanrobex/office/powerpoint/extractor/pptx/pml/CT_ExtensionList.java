/*
 * Collects ext children as CT_Extension records in document order, duplicates kept, in a list that
 * starts empty; the element has no attributes and any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ExtensionList extends ElementRecord {
	public List<CT_Extension> ext;

	public CT_ExtensionList() {
		ext = new ArrayList<CT_Extension>();
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		if ("ext".equals(elementName)) {
			CT_Extension temp = new CT_Extension();
			ext.add(temp);
			return temp;
		}
		throw new RuntimeException("Element 'CT_ExtensionList' sholdn't have child element '" + elementName + "'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

}
