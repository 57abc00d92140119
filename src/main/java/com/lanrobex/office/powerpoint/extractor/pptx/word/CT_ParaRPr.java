/*
 * Collects the run-formatting children of one WordprocessingML element while it is parsed with
 * SAX. Attributes passed to setAttributes are ignored. getHandlerWithSetMember is called with each
 * child element's name: it creates the matching record, stores it in the field for that child and
 * returns it, so the caller can give that child its own attributes and children. A child that
 * appears twice replaces the first, so only the last one is kept. Fields stay null for children
 * that never appear, and an unrecognised name stops with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ParaRPr extends ElementRecord {

	// Sub-elements:
	public CT_TrackChange ins;
	public CT_TrackChange del;
	public CT_TrackChange moveFrom;
	public CT_TrackChange moveTo;
	public CT_String rStyle;
	public CT_Fonts rFonts;
	public CT_OnOff b;
	public CT_OnOff bCs;
	public CT_OnOff i;
	public CT_OnOff iCs;
	public CT_OnOff caps;
	public CT_OnOff smallCaps;
	public CT_OnOff strike;
	public CT_OnOff dstrike;
	public CT_OnOff outline;
	public CT_OnOff shadow;
	public CT_OnOff emboss;
	public CT_OnOff imprint;
	public CT_OnOff noProof;
	public CT_OnOff snapToGrid;
	public CT_OnOff vanish;
	public CT_OnOff webHidden;
	public CT_Color color;
	public CT_SignedTwipsMeasure spacing;
	/**
	 * Filled from the child element named "w"; see that branch in getHandlerWithSetMember.
	 */
	public CT_TextScale w2;
	public CT_HpsMeasure kern;
	public CT_SignedHpsMeasure position;
	public CT_HpsMeasure sz;
	public CT_HpsMeasure szCs;
	public CT_Highlight highlight;
	public CT_Underline u;
	public CT_TextEffect effect;
	public CT_Border bdr;
	public CT_Shd shd;
	public CT_FitText fitText;
	public CT_VerticalAlignRun vertAlign;
	public CT_OnOff rtl;
	public CT_OnOff cs;
	public CT_Em em;
	public CT_Language lang;
	public CT_EastAsianLayout eastAsianLayout;
	public CT_OnOff specVanish;
	public CT_OnOff oMath;
	/**
	 * Only this child leads to a nested structure: its own rPr child is handled by
	 * CT_ParaRPrChange.
	 */
	public CT_ParaRPrChange rPrChange;

	/**
	 * The body is empty, so any attributes on this element are dropped and no field is set from
	 * them.
	 */
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		
	}
	
	/**
	 * Compares the child name exactly and case-sensitively against each branch in turn. The first
	 * match allocates a fresh record, overwrites the field and returns that same object, so the
	 * caller fills the stored instance in place. For example, a <b/> followed later by another
	 * <b/> leaves field b pointing at the second CT_OnOff. A null name matches no branch and
	 * reaches the exception, with 'null' in the message.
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
			rStyle = new CT_String();
			return rStyle;
		}
		else if("rFonts".equals(name)){
			rFonts = new CT_Fonts();
			return rFonts;
		}
		else if("b".equals(name)){
			b = new CT_OnOff();
			return b;
		}
		else if("bCs".equals(name)){
			bCs = new CT_OnOff();
			return bCs;
		}
		else if("i".equals(name)){
			i = new CT_OnOff();
			return i;
		}
		else if("iCs".equals(name)){
			iCs = new CT_OnOff();
			return iCs;
		}
		else if("caps".equals(name)){
			caps = new CT_OnOff();
			return caps;
		}
		else if("smallCaps".equals(name)){
			smallCaps = new CT_OnOff();
			return smallCaps;
		}
		else if("strike".equals(name)){
			strike = new CT_OnOff();
			return strike;
		}
		else if("dstrike".equals(name)){
			dstrike = new CT_OnOff();
			return dstrike;
		}
		else if("outline".equals(name)){
			outline = new CT_OnOff();
			return outline;
		}
		else if("shadow".equals(name)){
			shadow = new CT_OnOff();
			return shadow;
		}
		else if("emboss".equals(name)){
			emboss = new CT_OnOff();
			return emboss;
		}
		else if("imprint".equals(name)){
			imprint = new CT_OnOff();
			return imprint;
		}
		else if("noProof".equals(name)){
			noProof = new CT_OnOff();
			return noProof;
		}
		else if("snapToGrid".equals(name)){
			snapToGrid = new CT_OnOff();
			return snapToGrid;
		}
		else if("vanish".equals(name)){
			vanish = new CT_OnOff();
			return vanish;
		}
		else if("webHidden".equals(name)){
			webHidden = new CT_OnOff();
			return webHidden;
		}
		else if("color".equals(name)){
			color = new CT_Color();
			return color;
		}
		else if("spacing".equals(name)){
			spacing = new CT_SignedTwipsMeasure();
			return spacing;
		}
		else if("w".equals(name)){
			w2 = new CT_TextScale();
			return w2;
		}
		else if("kern".equals(name)){
			kern = new CT_HpsMeasure();
			return kern;
		}
		else if("position".equals(name)){
			position = new CT_SignedHpsMeasure();
			return position;
		}
		else if("sz".equals(name)){
			sz = new CT_HpsMeasure();
			return sz;
		}
		else if("szCs".equals(name)){
			szCs = new CT_HpsMeasure();
			return szCs;
		}
		else if("highlight".equals(name)){
			highlight = new CT_Highlight();
			return highlight;
		}
		else if("u".equals(name)){
			u = new CT_Underline();
			return u;
		}
		else if("effect".equals(name)){
			effect = new CT_TextEffect();
			return effect;
		}
		else if("bdr".equals(name)){
			bdr = new CT_Border();
			return bdr;
		}
		else if("shd".equals(name)){
			shd = new CT_Shd();
			return shd;
		}
		else if("fitText".equals(name)){
			fitText = new CT_FitText();
			return fitText;
		}
		else if("vertAlign".equals(name)){
			vertAlign = new CT_VerticalAlignRun();
			return vertAlign;
		}
		else if("rtl".equals(name)){
			rtl = new CT_OnOff();
			return rtl;
		}
		else if("cs".equals(name)){
			cs = new CT_OnOff();
			return cs;
		}
		else if("em".equals(name)){
			em = new CT_Em();
			return em;
		}
		else if("lang".equals(name)){
			lang = new CT_Language();
			return lang;
		}
		else if("eastAsianLayout".equals(name)){
			eastAsianLayout = new CT_EastAsianLayout();
			return eastAsianLayout;
		}
		else if("specVanish".equals(name)){
			specVanish = new CT_OnOff();
			return specVanish;
		}
		else if("oMath".equals(name)){
			oMath = new CT_OnOff();
			return oMath;
		}
		else if("rPrChange".equals(name)){
			rPrChange = new CT_ParaRPrChange();
			return rPrChange;
		}
		else{
			// Unknown child names are not skipped: this unchecked exception propagates to the
			// caller instead of being ignored.
			throw new RuntimeException("Element 'CT_ParaRPr' sholdn't have child element '"+name+"'!");
		}
	}
}
