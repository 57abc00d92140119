/*
 * Builds the record for one list-level element in two steps. setAttributes stores ilvl, tplc and
 * tentative. Then getHandlerWithSetMember is called once per child element; it creates a typed
 * record for each recognised child, keeps it in that child's field, and returns it so the child's
 * own attributes and children can be filled. The finished object is a tree of records that mirrors
 * the XML nesting.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Lvl extends ElementRecord {

	public BigInteger ilvl;
	public byte[] tplc;
	public String tentative;

	public CT_DecimalNumber start;
	public CT_NumFmt numFmt;
	public CT_DecimalNumber lvlRestart;
	public CT_String pStyle;
	public CT_OnOff isLgl;
	public CT_LevelSuffix suff;
	public CT_LevelText lvlText;
	public CT_DecimalNumber lvlPicBulletId;
	public CT_LvlLegacy legacy;
	public CT_Jc lvlJc;
	public CT_PPr pPr;
	public CT_RPr rPr;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String temp = null;
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ilvl");
		// ilvl is required: "0" gives 0, but a missing or non-numeric value makes Long.parseLong
		// throw NumberFormatException.
		this.ilvl = BigInteger.valueOf(Long.parseLong(temp));
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tplc");
		if (temp != null) {
			// tplc keeps the attribute's characters encoded as bytes in the platform default
			// charset, not a number parsed from them.
			this.tplc = (new String(temp)).getBytes();
		}
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tentative");
		if (temp != null) {
			this.tentative = new String(temp);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		// qName is compared exactly against unprefixed names. A repeated child replaces the
		// earlier record in its field. An unknown or prefixed name falls through to the
		// RuntimeException.
		if ("start".equals(qName)) {
			this.start = new CT_DecimalNumber(); return this.start;
		}
		else if ("numFmt".equals(qName)) {
			this.numFmt = new CT_NumFmt(); return this.numFmt;
		}
		else if ("lvlRestart".equals(qName)) {
			this.lvlRestart = new CT_DecimalNumber(); return this.lvlRestart;
		}
		else if ("pStyle".equals(qName)) {
			this.pStyle = new CT_String(); return this.pStyle;
		}
		else if ("isLgl".equals(qName)) {
			this.isLgl = new CT_OnOff(); return this.isLgl;
		}
		else if ("suff".equals(qName)) {
			this.suff = new CT_LevelSuffix(); return this.suff;
		}
		else if ("lvlText".equals(qName)) {
			this.lvlText = new CT_LevelText(); return this.lvlText;
		}
		else if ("lvlPicBulletId".equals(qName)) {
			this.lvlPicBulletId = new CT_DecimalNumber(); return this.lvlPicBulletId;
		}
		else if ("legacy".equals(qName)) {
			this.legacy = new CT_LvlLegacy(); return this.legacy;
		}
		else if ("lvlJc".equals(qName)) {
			this.lvlJc = new CT_Jc(); return this.lvlJc;
		}
		else if ("pPr".equals(qName)) {
			this.pPr = new CT_PPr(); return this.pPr;
		}
		else if ("rPr".equals(qName)) {
			this.rPr = new CT_RPr(); return this.rPr;
		}
		throw new RuntimeException("Element 'CT_Lvl' sholdn't have child element '" + qName + "'!");
	}

}
