/*
 * Builds a record of an alternate-content element from parsed XML. Each Choice child appends a new
 * CT_Choice to a list, and a Fallback child creates the CT_Fallback field. The new record is
 * returned to the caller, and attributes are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.compact;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AlternateContent extends ElementRecord {


	/**
	 * Starts empty with capacity 0 and gains one entry per Choice child, in document order.
	 */
	public List<CT_Choice> Choice = new ArrayList<CT_Choice>(0);
	
	public CT_Fallback Fallback;
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("Choice".equals(localName)) {
			CT_Choice entry = new CT_Choice();
			Choice.add(entry);
			return entry;
		} else if ("Fallback".equals(localName)) {
			// A second Fallback child replaces the earlier record.
			Fallback = new CT_Fallback();
			return Fallback;
		}
		// Any other child name stops parsing here, unlike CT_Choice and CT_Fallback, which accept
		// unknown children.
		throw new RuntimeException("Element 'CT_AlternateContent' sholdn't have child element '" + localName + "'!");
	}

}
