/*
 * Builds a record with a required numeric numId, one abstractNumId child, and any number of
 * lvlOverride children appended to a list in document order.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Num extends ElementRecord {

	public BigInteger numId;

	public CT_DecimalNumber abstractNumId;
	/**
	 * The list starts empty rather than null, so an element with no lvlOverride children leaves an
	 * empty list.
	 */
	public List<CT_NumLvl> lvlOverride = new ArrayList<CT_NumLvl>();

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String temp = null;
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "numId");
		this.numId = BigInteger.valueOf(Long.parseLong(temp));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		ElementRecord record = null;
		if ("abstractNumId".equals(qName)) {
			this.abstractNumId = new CT_DecimalNumber(); return this.abstractNumId;
		}
		else if ("lvlOverride".equals(qName)) {
			// Each lvlOverride adds a new entry rather than overwriting, so three such children
			// give a list of size three. A repeated abstractNumId replaces the earlier one.
			record = new CT_NumLvl(); this.lvlOverride.add((CT_NumLvl) record); return record;
		}
		throw new RuntimeException("Element 'CT_Num' sholdn't have child element '" + qName + "'!");
	}

}
