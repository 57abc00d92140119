package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies a list of font definitions for later reference by a font reference in the
 * document.
 */
public class CT_FontsList extends ElementRecord {

	/**
	 * Holds the fonts in document order; each font child appends a fresh entry, so duplicates are
	 * kept, not merged.
	 */
	public List<CT_Font> font = new ArrayList<CT_Font>();

	@Override
	public ElementRecord getHandlerWithSetMember(String ns) {
		// The new record is returned so the parser fills it from the child's attributes and nested
		// elements after it is already in the list.
		if ("font".equals(ns)) {
			CT_Font m = new CT_Font();
			font.add(m);
			return m;
		}
		throw new RuntimeException("Element 'CT_FontsList' sholdn't have child element '" + ns + "'!");
	}
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		
	}


}
