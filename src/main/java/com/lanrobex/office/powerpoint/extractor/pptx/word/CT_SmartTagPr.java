/*
 * Collects the attr children of a WordprocessingML smart-tag properties element into a list in
 * arrival order. Any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SmartTagPr extends ElementRecord {
	public List<CT_Attr> attr;
	public CT_SmartTagPr() {
		attr = new ArrayList<CT_Attr>();
	}

	/**
	 * No attributes are read, so any attribute on this element is ignored.
	 */
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		ElementRecord retElement = null;
		// Each attr child gets a new record appended to the list, so repeated attr elements are
		// all kept.
		if ("attr".equals(name)){
			CT_Attr tmpAttr = new CT_Attr();
			attr.add(tmpAttr);
			retElement = tmpAttr;
		}else
			throw new RuntimeException("Element 'CT_SmartTagPr' sholdn't have child element '"
					+ name + "'!");
		return retElement;
	}

}
