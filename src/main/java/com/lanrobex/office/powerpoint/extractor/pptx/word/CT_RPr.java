/*
 * Collects the run-formatting children of a properties element, with one field per child name. For
 * each child, getHandlerWithSetMember creates a record of the type that name calls for, stores it
 * and returns it so the caller can fill it. The element's own attributes are ignored. Every slot
 * holds at most one record, so a property that appears twice keeps only the later one. A field
 * left null means that property was not present.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_RPr extends ElementRecord{

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// As in CT_R, only the local name is matched. A null or unknown name reaches the exception
		// branch instead of returning null.
		ElementRecord ret = null;
		if("rStyle".equals(localName)){
			CT_String ele = new CT_String();
			rStyle = ele;
			ret = ele;
		}else if("rFonts".equals(localName)){
			CT_Fonts ele = new CT_Fonts();
			rFonts = ele;
			ret = ele;
		}else if("b".equals(localName)){
			// Flags such as b, i, caps and strike all share CT_OnOff, so the field a record is
			// assigned to is the only thing that says which flag it is.
			CT_OnOff ele = new CT_OnOff();
			b = ele;
			ret = ele;
		}else if("bCs".equals(localName)){
			CT_OnOff ele = new CT_OnOff();
			bCs = ele;
			ret = ele;
		}else if("i".equals(localName)){
			CT_OnOff ele = new CT_OnOff();
			i = ele;
			ret = ele;
		}else if("iCs".equals(localName)){
			CT_OnOff ele = new CT_OnOff();
			iCs = ele;
			ret = ele;
		}else if("caps".equals(localName)){
			CT_OnOff ele = new CT_OnOff();
			caps = ele;
			ret = ele;
		}else if("smallCaps".equals(localName)){
			CT_OnOff ele = new CT_OnOff();
			smallCaps = ele;
			ret = ele;
		}else if("strike".equals(localName)){
			CT_OnOff ele = new CT_OnOff();
			strike = ele;
			ret = ele;
		}else if("dstrike".equals(localName)){
			CT_OnOff ele = new CT_OnOff();
			dstrike = ele;
			ret = ele;
		}else if("outline".equals(localName)){
			CT_OnOff ele = new CT_OnOff();
			outline = ele;
			ret = ele;
		}else if("shadow".equals(localName)){
			CT_OnOff ele = new CT_OnOff();
			shadow = ele;
			ret = ele;
		}else if("emboss".equals(localName)){
			CT_OnOff ele = new CT_OnOff();
			emboss = ele;
			ret = ele;
		}else if("imprint".equals(localName)){
			CT_OnOff ele = new CT_OnOff();
			imprint = ele;
			ret = ele;
		}else if("noProof".equals(localName)){
			CT_OnOff ele = new CT_OnOff();
			noProof = ele;
			ret = ele;
		}else if("snapToGrid".equals(localName)){
			CT_OnOff ele = new CT_OnOff();
			snapToGrid = ele;
			ret = ele;
		}else if("vanish".equals(localName)){
			CT_OnOff ele = new CT_OnOff();
			vanish = ele;
			ret = ele;
		}else if("webHidden".equals(localName)){
			CT_OnOff ele = new CT_OnOff();
			webHidden = ele;
			ret = ele;
		}else if("color".equals(localName)){
			CT_Color ele = new CT_Color();
			color = ele;
			ret = ele;
		}else if("spacing".equals(localName)){
			// spacing uses CT_SignedTwipsMeasure and position uses CT_SignedHpsMeasure, whereas
			// kern, sz and szCs share CT_HpsMeasure. Each slot's type is fixed by the child name,
			// not by one shared measure class.
			CT_SignedTwipsMeasure ele = new CT_SignedTwipsMeasure();
			spacing = ele;
			ret = ele;
		}else if("w".equals(localName)){
			// The child named w is stored in the field w2, not in a field named w, so code reading
			// this value must use w2.
			CT_TextScale ele = new CT_TextScale();
			w2 = ele;
			ret = ele;
		}else if("kern".equals(localName)){
			CT_HpsMeasure ele = new CT_HpsMeasure();
			kern = ele;
			ret = ele;
		}else if("position".equals(localName)){
			CT_SignedHpsMeasure ele = new CT_SignedHpsMeasure();
			position = ele;
			ret = ele;
		}else if("sz".equals(localName)){
			CT_HpsMeasure ele = new CT_HpsMeasure();
			sz = ele;
			ret = ele;
		}else if("szCs".equals(localName)){
			CT_HpsMeasure ele = new CT_HpsMeasure();
			szCs = ele;
			ret = ele;
		}else if("highlight".equals(localName)){
			CT_Highlight ele = new CT_Highlight();
			highlight = ele;
			ret = ele;
		}else if("u".equals(localName)){
			CT_Underline ele = new CT_Underline();
			u = ele;
			ret = ele;
		}else if("effect".equals(localName)){
			CT_TextEffect ele = new CT_TextEffect();
			effect = ele;
			ret = ele;
		}else if("bdr".equals(localName)){
			CT_Border ele = new CT_Border();
			bdr = ele;
			ret = ele;
		}else if("shd".equals(localName)){
			CT_Shd ele = new CT_Shd();
			shd = ele;
			ret = ele;
		}else if("fitText".equals(localName)){
			CT_FitText ele = new CT_FitText();
			fitText = ele;
			ret = ele;
		}else if("vertAlign".equals(localName)){
			CT_VerticalAlignRun ele = new CT_VerticalAlignRun();
			vertAlign = ele;
			ret = ele;
		}else if("rtl".equals(localName)){
			CT_OnOff ele = new CT_OnOff();
			rtl = ele;
			ret = ele;
		}else if("cs".equals(localName)){
			CT_OnOff ele = new CT_OnOff();
			cs = ele;
			ret = ele;
		}else if("em".equals(localName)){
			CT_Em ele = new CT_Em();
			em = ele;
			ret = ele;
		}else if("lang".equals(localName)){
			CT_Language ele = new CT_Language();
			lang = ele;
			ret = ele;
		}else if("eastAsianLayout".equals(localName)){
			CT_EastAsianLayout ele = new CT_EastAsianLayout();
			eastAsianLayout = ele;
			ret = ele;
		}else if("specVanish".equals(localName)){
			CT_OnOff ele = new CT_OnOff();
			specVanish = ele;
			ret = ele;
		}else if("oMath".equals(localName)){
			CT_OnOff ele = new CT_OnOff();
			oMath = ele;
			ret = ele;
		}else if("rPrChange".equals(localName)){
			// rPrChange holds a CT_RPrChange record, whose own rPr child is a CT_RPrOriginal
			// rather than this class.
			CT_RPrChange ele = new CT_RPrChange();
			rPrChange = ele;
			ret = ele;
		}else{
			// Unrecognised formatting children abort parsing through this unchecked exception
			// rather than being ignored.
			throw new RuntimeException("Element 'CT_RPr' sholdn't have child element '" + localName + "'!");
		}
		return ret;
	}
	/**
	 * rStyle and rFonts, like every field below, are null unless the matching child element was
	 * seen.
	 */
	public CT_String rStyle ;	public CT_Fonts rFonts ;	
	public CT_OnOff b ;
	
	
	
	public CT_OnOff bCs ;
	
	
	
	public CT_OnOff i ;
	
	
	
	public CT_OnOff iCs ;
	
	
	
	public CT_OnOff caps ;
	
	
	
	public CT_OnOff smallCaps ;
	
	
	
	public CT_OnOff strike ;
	
	
	
	
	public CT_OnOff dstrike ;
	
	
	
	public CT_OnOff outline ;
	
	
	
	public CT_OnOff shadow ;
	
	
	
	public CT_OnOff emboss ;
	
	
	
	public CT_OnOff imprint ;
	
	
	
	
	public CT_OnOff noProof ;
	
	
	
	public CT_OnOff snapToGrid ;
	
	
	
	public CT_OnOff vanish ;
	
	
	
	
	public CT_OnOff webHidden ;
	
	
	
	
	public CT_Color color ;
	
	
	
	public CT_SignedTwipsMeasure spacing ;
	
	
	
	public CT_TextScale w2 ;
	
	
	
	
	public CT_HpsMeasure kern ;
	
	
	
	public CT_SignedHpsMeasure position ;
	
	
	
	public CT_HpsMeasure sz ;
	
	
	
	public CT_HpsMeasure szCs ;
	
	
	
	
	public CT_Highlight highlight ;
	
	
	
	public CT_Underline u ;
	
	
	
	public CT_TextEffect effect ;
	
	
	
	public CT_Border bdr ;
	
	
	
	public CT_Shd shd ;
	
	
	
	public CT_FitText fitText ;
	
	
	
	public CT_VerticalAlignRun vertAlign ;
	
	
	
	
	public CT_OnOff rtl ;
	
	
	
	
	public CT_OnOff cs ;
	
	
	
	
	/**
	 * em, lang and eastAsianLayout likewise keep only their last occurrence, since each assignment
	 * above overwrites the slot.
	 */
	public CT_Em em ;
	
	
	
	
	public CT_Language lang ;
	
	
	
	
	public CT_EastAsianLayout eastAsianLayout ;
	
	
	
	
	public CT_OnOff specVanish ;
	
	
	
	
	public CT_OnOff oMath ;
	
	
	
	
	/**
	 * Holds the tracked-change record, which carries its own id, author and optional date
	 * attributes.
	 */
	public CT_RPrChange rPrChange ;
	
	
	
	
}
