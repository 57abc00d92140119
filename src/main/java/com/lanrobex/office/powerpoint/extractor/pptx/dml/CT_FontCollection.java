/*
 * Builds a font collection from its children. The latin, ea and cs tags each get one text-font
 * record, font children accumulate in a list, and extLst gets one extension-list record.
 * Attributes are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FontCollection extends ElementRecord {
	
	public CT_TextFont latin;
	public CT_TextFont ea;
	public CT_TextFont cs;
	/**
	 * Each font child adds a new entry in document order. The list starts empty rather than null,
	 * so callers can iterate it even when no font child appears.
	 */
	public List<CT_SupplementalFont> font = new ArrayList<CT_SupplementalFont>();
	public CT_OfficeArtExtensionList extLst;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		// A second latin, ea or cs tag replaces the earlier record instead of adding to it.
		if ("latin".equals(qName)) {
			latin = new CT_TextFont();
			return latin;
		} else if ("ea".equals(qName)) {
			ea = new CT_TextFont();
			return ea;
		} else if ("cs".equals(qName)) {
			cs = new CT_TextFont();
			return cs;
		} else if ("font".equals(qName)) {
			CT_SupplementalFont sf =  new CT_SupplementalFont();
			font.add(sf);
			return sf;
		} else if ("extLst".equals(qName)) {
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		} else {
			throw new RuntimeException("Element 'CT_FontCollection' sholdn't have child element '" + qName + "'!");
		}
	}

}
