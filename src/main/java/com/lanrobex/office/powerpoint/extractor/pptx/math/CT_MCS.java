/*
 * Collects the mc children of a math element into a list, in the order the parser reports them.
 * Each mc child yields a new CT_MC that is appended and returned as the handler. No other child is
 * accepted.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_MCS extends ElementRecord {
	public List<CT_MC> mc;
	
	/**
	 * Starting with an empty list means an element with no mc children leaves an empty list rather
	 * than null.
	 */
	public CT_MCS(){
		mc = new ArrayList<CT_MC>();
	}

	@Override
	public void setAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if ("mc".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_MC newMC = new CT_MC();
			mc.add(newMC);
			return newMC;
		} else {
			throw new RuntimeException("Element 'CT_MCS' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {

		return this.getHandlerWithSetMember(null, localName);
	}

}
