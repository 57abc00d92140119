/*
 * Gathers any number of custData children into a list that starts empty and keeps at most one tags
 * child, the last one seen; other child names throw a RuntimeException and attributes are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_CustomerDataList extends ElementRecord {
	public List<CT_CustomerData> custData;
	public CT_TagsData tags;

	public CT_CustomerDataList() {
		custData = new ArrayList<CT_CustomerData>();
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		if ("custData".equals(elementName)) {
			CT_CustomerData temp = new CT_CustomerData();
			custData.add(temp);
			return temp;
		}
		else if ("tags".equals(elementName)) {
			 // A second tags element replaces the first record rather than adding to it.
			 tags = new CT_TagsData();
			 return tags;
		}
		throw new RuntimeException("Element 'CT_CustomerDataList' sholdn't have child element '" + elementName + "'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}
}
