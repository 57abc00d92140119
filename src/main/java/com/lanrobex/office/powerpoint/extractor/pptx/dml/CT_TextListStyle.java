/*
 * Holds a list style: default paragraph properties, one paragraph-properties record for each
 * outline level one through nine, and an extension list. Each recognized child element name gets a
 * fresh record, which is stored in its field and returned to the caller. No attributes are read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextListStyle extends ElementRecord {
	public CT_TextParagraphProperties defPPr;
	/**
	 * Levels are separate fields rather than an array, so lvl3pPr is filled only by a child
	 * literally named lvl3pPr.
	 */
	public CT_TextParagraphProperties lvl1pPr;
	public CT_TextParagraphProperties lvl2pPr;
	public CT_TextParagraphProperties lvl3pPr;
	public CT_TextParagraphProperties lvl4pPr;
	public CT_TextParagraphProperties lvl5pPr;
	public CT_TextParagraphProperties lvl6pPr;
	public CT_TextParagraphProperties lvl7pPr;
	public CT_TextParagraphProperties lvl8pPr;
	public CT_TextParagraphProperties lvl9pPr;
	public CT_OfficeArtExtensionList extLst;
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Names are matched exactly and are case-sensitive. A repeated child replaces the record
		// from the earlier occurrence, so the last one wins.
		if("defPPr".equals(localName)){
			defPPr = new CT_TextParagraphProperties();
			return	defPPr;
		}
		if("lvl1pPr".equals(localName)){
			lvl1pPr = new CT_TextParagraphProperties();
			return lvl1pPr;
		}
		if("lvl2pPr".equals(localName)){
			lvl2pPr = new CT_TextParagraphProperties();
			return	lvl2pPr;
		}
		if("lvl3pPr".equals(localName)){
			lvl3pPr = new CT_TextParagraphProperties();
			return lvl3pPr;
		}
		if("lvl4pPr".equals(localName)){
			lvl4pPr = new CT_TextParagraphProperties();
			return	lvl4pPr;
		}
		if("lvl5pPr".equals(localName)){
			lvl5pPr = new CT_TextParagraphProperties();
			return lvl5pPr;
		}
		if("lvl6pPr".equals(localName)){
			lvl6pPr = new CT_TextParagraphProperties();
			return	lvl6pPr;
		}
		if("lvl7pPr".equals(localName)){
			lvl7pPr = new CT_TextParagraphProperties();
			return lvl7pPr;
		}
		if("lvl8pPr".equals(localName)){
			lvl8pPr = new CT_TextParagraphProperties();
			return	lvl8pPr;
		}
		if("lvl9pPr".equals(localName)){
			lvl9pPr = new CT_TextParagraphProperties();
			return lvl9pPr;
		}
		
		if ("extLst".equals(localName)) {
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		// Reached only when no branch matched, for example 'lvl10pPr' or 'lvl0pPr', which abort
		// the parse with a RuntimeException.
		throw new RuntimeException("Element 'CT_TextListStyle' sholdn't have child element '" 
									+ localName + "'!" );
	}
	@Override
	public void setAttributes(Attributes attr) throws SAXException {}

}
