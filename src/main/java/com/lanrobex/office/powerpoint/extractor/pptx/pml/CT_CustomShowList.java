/*
 * Collects custShow children in document order, creating a CT_CustomShow for each, keeping
 * duplicates and appending each to a list that starts empty, so it is empty rather than null when
 * none appear; the element takes no attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_CustomShowList extends ElementRecord {
	public List<CT_CustomShow> custShow;

	public CT_CustomShowList() {
		custShow = new ArrayList<CT_CustomShow>();
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		if ("custShow".equals(elementName)) {
			CT_CustomShow temp = new CT_CustomShow();
			custShow.add(temp);
			return temp;
		}
		throw new RuntimeException("Element 'CT_CustomShowList' sholdn't have child element '" + elementName + "'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

}
