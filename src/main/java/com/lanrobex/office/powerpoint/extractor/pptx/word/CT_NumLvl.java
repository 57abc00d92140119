/*
 * Holds one override entry. setAttributes parses the required ilvl into a BigInteger through
 * Long.parseLong. getHandlerWithSetMember creates either a startOverride number record or a nested
 * CT_Lvl and stores each in its field.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_NumLvl extends ElementRecord {

	public BigInteger ilvl;

	public CT_DecimalNumber startOverride;
	public CT_Lvl lvl;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String temp = null;
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ilvl");
		this.ilvl = BigInteger.valueOf(Long.parseLong(temp));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		if ("startOverride".equals(qName)) {
			this.startOverride = new CT_DecimalNumber(); return this.startOverride;
		}
		else if ("lvl".equals(qName)) {
			// The nested CT_Lvl parses its own ilvl separately from this record's ilvl, and
			// nothing here compares the two values.
			this.lvl = new CT_Lvl(); return this.lvl;
		}
		throw new RuntimeException("Element 'CT_NumLvl' sholdn't have child element '" + qName + "'!");
	}

}
