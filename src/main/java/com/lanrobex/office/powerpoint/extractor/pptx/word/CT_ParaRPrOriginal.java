/*
 * Holds a run-formatting property set nested inside a CT_ParaRPrChange. It is filled during SAX
 * parsing like CT_ParaRPr, but keeps every occurrence of a property. setAttributes ignores its
 * input, and getHandlerWithSetMember turns each child name into a new record, stores it and
 * returns it for the caller to fill. The four children ins, del, moveFrom and moveTo are single
 * fields, so a repeat replaces the earlier record. Every other child is appended to its list in
 * document order. Lists start empty rather than null, so readers can iterate them without a null
 * check; an unknown name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ParaRPrOriginal extends ElementRecord {

	// Sub-elements:
	
	public CT_TrackChange ins;
	public CT_TrackChange del;
	public CT_TrackChange moveFrom;
	public CT_TrackChange moveTo;
	/**
	 * Each property list is created at construction and only grows. An element with no rStyle
	 * child leaves this list empty, not null.
	 */
	public List<CT_String> rStyle = new ArrayList<>();
	public List<CT_Fonts> rFonts = new ArrayList<>();
	public List<CT_OnOff> b = new ArrayList<>();
	public List<CT_OnOff> bCs = new ArrayList<>();
	public List<CT_OnOff> i = new ArrayList<>();
	public List<CT_OnOff> iCs = new ArrayList<>();
	public List<CT_OnOff> caps = new ArrayList<>();
	public List<CT_OnOff> smallCaps = new ArrayList<>();
	public List<CT_OnOff> strike = new ArrayList<>();
	public List<CT_OnOff> dstrike = new ArrayList<>();
	public List<CT_OnOff> outline = new ArrayList<>();
	public List<CT_OnOff> shadow = new ArrayList<>();
	public List<CT_OnOff> emboss = new ArrayList<>();
	public List<CT_OnOff> imprint = new ArrayList<>();
	public List<CT_OnOff> noProof = new ArrayList<>();
	public List<CT_OnOff> snapToGrid = new ArrayList<>();
	public List<CT_OnOff> vanish = new ArrayList<>();
	public List<CT_OnOff> webHidden = new ArrayList<>();
	public List<CT_Color> color = new ArrayList<>();
	public List<CT_SignedTwipsMeasure> spacing = new ArrayList<>();
	/**
	 * Collects the children named "w".
	 */
	public List<CT_TextScale> w2 = new ArrayList<>();
	public List<CT_HpsMeasure> kern = new ArrayList<>();
	public List<CT_SignedHpsMeasure> position = new ArrayList<>();
	public List<CT_HpsMeasure> sz = new ArrayList<>();
	public List<CT_HpsMeasure> szCs = new ArrayList<>();
	public List<CT_Highlight> highlight = new ArrayList<>();
	public List<CT_Underline> u = new ArrayList<>();
	public List<CT_TextEffect> effect = new ArrayList<>();
	public List<CT_Border> bdr = new ArrayList<>();
	public List<CT_Shd> shd = new ArrayList<>();
	public List<CT_FitText> fitText = new ArrayList<>();
	public List<CT_VerticalAlignRun> vertAlign = new ArrayList<>();
	public List<CT_OnOff> rtl = new ArrayList<>();
	public List<CT_OnOff> cs = new ArrayList<>();
	public List<CT_Em> em = new ArrayList<>();
	public List<CT_Language> lang = new ArrayList<>();
	public List<CT_EastAsianLayout> eastAsianLayout = new ArrayList<>();
	public List<CT_OnOff> specVanish = new ArrayList<>();
	public List<CT_OnOff> oMath = new ArrayList<>();

	
	/**
	 * The body is empty, so attributes on this element are ignored.
	 */
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		
	}
	
	/**
	 * Tries the names in order, with exact, case-sensitive comparison. For list-backed names the
	 * new record is added before it is returned, so it is already in the list while the caller
	 * fills it. Two <b/> children give b a size of 2, with the first at index 0. Each name adds to
	 * exactly one field or list.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if("ins".equals(name)){
			ins = new CT_TrackChange();
			return ins;
		}
		else if("del".equals(name)){
			del = new CT_TrackChange();
			return del;
		}
		else if("moveFrom".equals(name)){
			moveFrom = new CT_TrackChange();
			return moveFrom;
		}
		else if("moveTo".equals(name)){
			moveTo = new CT_TrackChange();
			return moveTo;
		}
		else if("rStyle".equals(name)){
			// The list holds the same object that is returned, so the caller populates the entry
			// in place.
			CT_String e = new CT_String();
			rStyle.add(e);
			return e;
		}
		else if("rFonts".equals(name)){
			CT_Fonts e = new CT_Fonts();
			rFonts.add(e);
			return e;
		}
		else if("b".equals(name)){
			CT_OnOff e = new CT_OnOff();
			b.add(e);
			return e;
		}
		else if("bCs".equals(name)){
			CT_OnOff e = new CT_OnOff();
			bCs.add(e);
			return e;
		}
		else if("i".equals(name)){
			CT_OnOff e = new CT_OnOff();
			i.add(e);
			return e;
		}
		else if("iCs".equals(name)){
			CT_OnOff e = new CT_OnOff();
			iCs.add(e);
			return e;
		}
		else if("caps".equals(name)){
			CT_OnOff e = new CT_OnOff();
			caps.add(e);
			return e;
		}
		else if("smallCaps".equals(name)){
			CT_OnOff e = new CT_OnOff();
			smallCaps.add(e);
			return e;
		}
		else if("strike".equals(name)){
			CT_OnOff e = new CT_OnOff();
			strike.add(e);
			return e;
		}
		else if("dstrike".equals(name)){
			CT_OnOff e = new CT_OnOff();
			dstrike.add(e);
			return e;
		}
		else if("outline".equals(name)){
			CT_OnOff e = new CT_OnOff();
			outline.add(e);
			return e;
		}
		else if("shadow".equals(name)){
			CT_OnOff e = new CT_OnOff();
			shadow.add(e);
			return e;
		}
		else if("emboss".equals(name)){
			CT_OnOff e = new CT_OnOff();
			emboss.add(e);
			return e;
		}
		else if("imprint".equals(name)){
			CT_OnOff e = new CT_OnOff();
			imprint.add(e);
			return e;
		}
		else if("noProof".equals(name)){
			CT_OnOff e = new CT_OnOff();
			noProof.add(e);
			return e;
		}
		else if("snapToGrid".equals(name)){
			CT_OnOff e = new CT_OnOff();
			snapToGrid.add(e);
			return e;
		}
		else if("vanish".equals(name)){
			CT_OnOff e = new CT_OnOff();
			vanish.add(e);
			return e;
		}
		else if("webHidden".equals(name)){
			CT_OnOff e = new CT_OnOff();
			webHidden.add(e);
			return e;
		}
		else if("color".equals(name)){
			CT_Color e = new CT_Color();
			color.add(e);
			return e;
		}
		else if("spacing".equals(name)){
			CT_SignedTwipsMeasure e = new CT_SignedTwipsMeasure();
			spacing.add(e);
			return e;
		}
		else if("w".equals(name)){
			CT_TextScale e = new CT_TextScale();
			w2.add(e);
			return e;
		}
		else if("kern".equals(name)){
			CT_HpsMeasure e = new CT_HpsMeasure();
			kern.add(e);
			return e;
		}
		else if("position".equals(name)){
			CT_SignedHpsMeasure e = new CT_SignedHpsMeasure();
			position.add(e);
			return e;
		}
		else if("sz".equals(name)){
			CT_HpsMeasure e = new CT_HpsMeasure();
			sz.add(e);
			return e;
		}
		else if("szCs".equals(name)){
			CT_HpsMeasure e = new CT_HpsMeasure();
			szCs.add(e);
			return e;
		}
		else if("highlight".equals(name)){
			CT_Highlight e = new CT_Highlight();
			highlight.add(e);
			return e;
		}
		else if("u".equals(name)){
			CT_Underline e = new CT_Underline();
			u.add(e);
			return e;
		}
		else if("effect".equals(name)){
			CT_TextEffect e = new CT_TextEffect();
			effect.add(e);
			return e;
		}
		else if("bdr".equals(name)){
			CT_Border e = new CT_Border();
			bdr.add(e);
			return e;
		}
		else if("shd".equals(name)){
			CT_Shd e = new CT_Shd();
			shd.add(e);
			return e;
		}
		else if("fitText".equals(name)){
			CT_FitText e = new CT_FitText();
			fitText.add(e);
			return e;
		}
		else if("vertAlign".equals(name)){
			CT_VerticalAlignRun e = new CT_VerticalAlignRun();
			vertAlign.add(e);
			return e;
		}
		else if("rtl".equals(name)){
			CT_OnOff e = new CT_OnOff();
			rtl.add(e);
			return e;
		}
		else if("cs".equals(name)){
			CT_OnOff e = new CT_OnOff();
			cs.add(e);
			return e;
		}
		else if("em".equals(name)){
			CT_Em e = new CT_Em();
			em.add(e);
			return e;
		}
		else if("lang".equals(name)){
			CT_Language e = new CT_Language();
			lang.add(e);
			return e;
		}
		else if("eastAsianLayout".equals(name)){
			CT_EastAsianLayout e = new CT_EastAsianLayout();
			eastAsianLayout.add(e);
			return e;
		}
		else if("specVanish".equals(name)){
			CT_OnOff e = new CT_OnOff();
			specVanish.add(e);
			return e;
		}
		else if("oMath".equals(name)){
			CT_OnOff e = new CT_OnOff();
			oMath.add(e);
			return e;
		}
		else{
			// Any name not listed here ends in this unchecked exception. That includes rPrChange,
			// which CT_ParaRPr accepts.
			throw new RuntimeException("Element 'CT_ParaRPrOriginal' sholdn't have child element '"+name+"'!");
		}
	}
}
