/*
 * Builds the record for a section properties element from its attributes and children.
 * setAttributes keeps four revision-identifier attributes as byte arrays, and
 * getHandlerWithSetMember creates one child record per recognised element name. Header and footer
 * references may repeat and are collected in lists that the constructor creates. Every other child
 * is single-valued: it stays null until seen and is replaced if it appears again. A sectPrChange
 * child carries a CT_SectPrChange, whose own sectPr holds a CT_SectPrBase.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SectPr extends ElementRecord {
	@Override
	public void setAttributes(Attributes att) throws SAXException {
		// Each attribute is read from the WordprocessingML main namespace and converted with
		// String.getBytes, which uses the platform default charset, so ASCII text gives one byte
		// per character. An absent attribute leaves its field null.
		String val = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidRPr");
		if (val != null)
			rsidRPr = new String(val).getBytes();
		val = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidDel");
		if (val != null)
			rsidDel = new String(val).getBytes();
		val = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidR");
		if (val != null)
			rsidR = new String(val).getBytes();
		val = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidSect");
		if (val != null)
			rsidSect = new String(val).getBytes();
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String memName) {
		if ("headerReference".equals(memName)) {
			CT_HdrFtrRef ele = new CT_HdrFtrRef();
			headerReference.add(ele);
			return ele;
		}
		if ("footerReference".equals(memName)) {
			CT_HdrFtrRef ele = new CT_HdrFtrRef();
			footerReference.add(ele);
			return ele;
		}
		// From here on, each branch assigns a single field, so a second footnotePr, pgSz or
		// similar child discards the record created for the first.
		if ("footnotePr".equals(memName)) {
			footnotePr = new CT_FtnProps();
			return footnotePr;
		}
		if ("endnotePr".equals(memName)) {
			endnotePr = new CT_EdnProps();
			return endnotePr;
		}
		if ("type".equals(memName)) {
			type = new CT_SectType();
			return type;
		}
		if ("pgSz".equals(memName)) {
			pgSz = new CT_PageSz();
			return pgSz;
		}
		if ("pgMar".equals(memName)) {
			pgMar = new CT_PageMar();
			return pgMar;
		}
		if ("paperSrc".equals(memName)) {
			paperSrc = new CT_PaperSource();
			return paperSrc;
		}
		if ("pgBorders".equals(memName)) {
			pgBorders = new CT_PageBorders();
			return pgBorders;
		}
		if ("lnNumType".equals(memName)) {
			lnNumType = new CT_LineNumber();
			return lnNumType;
		}
		if ("pgNumType".equals(memName)) {
			pgNumType = new CT_PageNumber();
			return pgNumType;
		}
		if ("cols".equals(memName)) {
			cols = new CT_Columns();
			return cols;
		}
		if ("formProt".equals(memName)) {
			formProt = new CT_OnOff();
			return formProt;
		}
		if ("vAlign".equals(memName)) {
			vAlign = new CT_VerticalJc();
			return vAlign;
		}
		if ("noEndnote".equals(memName)) {
			noEndnote = new CT_OnOff();
			return noEndnote;
		}
		if ("titlePg".equals(memName)) {
			titlePg = new CT_OnOff();
			return titlePg;
		}
		if ("textDirection".equals(memName)) {
			textDirection = new CT_TextDirection();
			return textDirection;
		}
		if ("bidi".equals(memName)) {
			bidi = new CT_OnOff();
			return bidi;
		}
		if ("rtlGutter".equals(memName)) {
			rtlGutter = new CT_OnOff();
			return rtlGutter;
		}
		if ("docGrid".equals(memName)) {
			docGrid = new CT_DocGrid();
			return docGrid;
		}
		if ("printerSettings".equals(memName)) {
			printerSettings = new CT_Rel();
			return printerSettings;
		}
		if ("sectPrChange".equals(memName)) {
			sectPrChange = new CT_SectPrChange();
			return sectPrChange;
		}
		
		throw new RuntimeException("Element 'CT_SectPr' sholdn't have child element '" + memName + "'!");
  }
	
	public byte[] rsidR;
	public byte[] rsidRPr;
	public byte[] rsidDel;
	public byte[] rsidSect;
	public List<CT_HdrFtrRef> headerReference;
	public List<CT_HdrFtrRef> footerReference;
	public CT_FtnProps footnotePr;
	public CT_EdnProps endnotePr;
	public CT_SectType type;
	public CT_PageSz pgSz;
	public CT_PageMar pgMar;
	public CT_PaperSource paperSrc;
	public CT_PageBorders pgBorders;
	public CT_LineNumber lnNumType;
	public CT_PageNumber pgNumType;
	public CT_Columns cols;
	public CT_OnOff formProt;
	public CT_VerticalJc vAlign;
	public CT_OnOff noEndnote;
	public CT_OnOff titlePg;
	public CT_TextDirection textDirection;
	public CT_OnOff bidi;
	public CT_OnOff rtlGutter;
	public CT_DocGrid docGrid;
	public CT_Rel printerSettings;
	public CT_SectPrChange sectPrChange;
	/**
	 * Only the two reference lists are created here, because only they are appended to. The
	 * single-valued members are assigned when their child arrives.
	 */
	public CT_SectPr() {
		super();
		headerReference = new ArrayList<CT_HdrFtrRef>();
		footerReference = new ArrayList<CT_HdrFtrRef>();
	}
}
