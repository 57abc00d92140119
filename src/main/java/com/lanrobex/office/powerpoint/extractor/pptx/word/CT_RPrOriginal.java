/*
 * Holds the run-formatting children of one XML element as typed records, with one list for each
 * child name. Parsing code passes each child element's local name to getHandlerWithSetMember. That
 * method builds the matching empty record, appends it to that name's list and returns it, so the
 * child's own attributes and children can be applied to it. Each list keeps every occurrence in
 * document order, so a repeated child adds more entries instead of overwriting. An unknown child
 * name stops parsing with a RuntimeException, and the element's own attributes are not read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Every field starts as an empty list rather than null, so callers can iterate any property
 * without a null check; an empty list simply means that child never appeared.
 */
public class CT_RPrOriginal extends ElementRecord {
	/**
	 * Dispatches on the exact, case-sensitive local name. The namespace is never seen here, so a
	 * child with a matching local name from any namespace lands in the same list. Each branch
	 * creates a fresh record and adds it to its list before returning it. The record therefore
	 * stays in the list even if filling it in later fails.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Example: a run holding two rStyle children reaches this branch twice and ends with
		// rStyle.size() == 2, the first entry being the one that came first in the XML.
		if ("rStyle".equals(localName)) {
			CT_String re = new CT_String();
			rStyle.add(re);
			return re;
		} else if ("rFonts".equals(localName)) {
			CT_Fonts re = new CT_Fonts();
			rFonts.add(re);
			return re;
		} else if ("b".equals(localName)) {
			CT_OnOff re = new CT_OnOff();
			b.add(re);
			return re;
		} else if ("bCs".equals(localName)) {
			CT_OnOff re = new CT_OnOff();
			bCs.add(re);
			return re;
		} else if ("i".equals(localName)) {
			CT_OnOff re = new CT_OnOff();
			i.add(re);
			return re;
		} else if ("iCs".equals(localName)) {
			CT_OnOff re = new CT_OnOff();
			iCs.add(re);
			return re;
		} else if ("caps".equals(localName)) {
			CT_OnOff re = new CT_OnOff();
			caps.add(re);
			return re;
		} else if ("smallCaps".equals(localName)) {
			CT_OnOff re = new CT_OnOff();
			smallCaps.add(re);
			return re;
		} else if ("strike".equals(localName)) {
			CT_OnOff re = new CT_OnOff();
			strike.add(re);
			return re;
		} else if ("dstrike".equals(localName)) {
			CT_OnOff re = new CT_OnOff();
			dstrike.add(re);
			return re;
		} else if ("outline".equals(localName)) {
			CT_OnOff re = new CT_OnOff();
			outline.add(re);
			return re;
		} else if ("shadow".equals(localName)) {
			CT_OnOff re = new CT_OnOff();
			shadow.add(re);
			return re;
		} else if ("emboss".equals(localName)) {
			CT_OnOff re = new CT_OnOff();
			emboss.add(re);
			return re;
		} else if ("imprint".equals(localName)) {
			CT_OnOff re = new CT_OnOff();
			imprint.add(re);
			return re;
		} else if ("noProof".equals(localName)) {
			CT_OnOff re = new CT_OnOff();
			noProof.add(re);
			return re;
		} else if ("snapToGrid".equals(localName)) {
			CT_OnOff re = new CT_OnOff();
			snapToGrid.add(re);
			return re;
		} else if ("vanish".equals(localName)) {
			CT_OnOff re = new CT_OnOff();
			vanish.add(re);
			return re;
		} else if ("webHidden".equals(localName)) {
			CT_OnOff re = new CT_OnOff();
			webHidden.add(re);
			return re;
		} else if ("color".equals(localName)) {
			CT_Color re = new CT_Color();
			color.add(re);
			return re;
		} else if ("spacing".equals(localName)) {
			CT_SignedTwipsMeasure re = new CT_SignedTwipsMeasure();
			spacing.add(re);
			return re;
		} else if ("w".equals(localName)) {
			CT_TextScale re = new CT_TextScale();
			w2.add(re);
			return re;
		} else if ("kern".equals(localName)) {
			CT_HpsMeasure re = new CT_HpsMeasure();
			kern.add(re);
			return re;
		} else if ("position".equals(localName)) {
			CT_SignedHpsMeasure re = new CT_SignedHpsMeasure();
			position.add(re);
			return re;
		} else if ("sz".equals(localName)) {
			CT_HpsMeasure re = new CT_HpsMeasure();
			sz.add(re);
			return re;
		} else if ("szCs".equals(localName)) {
			CT_HpsMeasure re = new CT_HpsMeasure();
			szCs.add(re);
			return re;
		} else if ("highlight".equals(localName)) {
			CT_Highlight re = new CT_Highlight();
			highlight.add(re);
			return re;
		} else if ("u".equals(localName)) {
			CT_Underline re = new CT_Underline();
			u.add(re);
			return re;
		} else if ("effect".equals(localName)) {
			CT_TextEffect re = new CT_TextEffect();
			effect.add(re);
			return re;
		} else if ("bdr".equals(localName)) {
			CT_Border re = new CT_Border();
			bdr.add(re);
			return re;
		} else if ("shd".equals(localName)) {
			CT_Shd re = new CT_Shd();
			shd.add(re);
			return re;
		} else if ("fitText".equals(localName)) {
			CT_FitText re = new CT_FitText();
			fitText.add(re);
			return re;
		} else if ("vertAlign".equals(localName)) {
			CT_VerticalAlignRun re = new CT_VerticalAlignRun();
			vertAlign.add(re);
			return re;
		} else if ("rtl".equals(localName)) {
			CT_OnOff re = new CT_OnOff();
			rtl.add(re);
			return re;
		} else if ("cs".equals(localName)) {
			CT_OnOff re = new CT_OnOff();
			cs.add(re);
			return re;
		} else if ("em".equals(localName)) {
			CT_Em re = new CT_Em();
			em.add(re);
			return re;
		} else if ("lang".equals(localName)) {
			CT_Language re = new CT_Language();
			lang.add(re);
			return re;
		} else if ("eastAsianLayout".equals(localName)) {
			CT_EastAsianLayout re = new CT_EastAsianLayout();
			eastAsianLayout.add(re);
			return re;
		} else if ("specVanish".equals(localName)) {
			CT_OnOff re = new CT_OnOff();
			specVanish.add(re);
			return re;
		} else if ("oMath".equals(localName)) {
			CT_OnOff re = new CT_OnOff();
			oMath.add(re);
			return re;
		}
		// Reached only when no branch matched. This includes a null localName, since every equals
		// check returns false for null. The message names this class and the offending child; for
		// example, a child foo gives: Element 'CT_RPrOriginal' sholdn't have child element 'foo'!
		throw new RuntimeException("Element 'CT_RPrOriginal' sholdn't have child element '" + localName + "'!");
	}

	/**
	 * Empty body: any attributes on this element are dropped without error.
	 */
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
	}

	/**
	 * Style Definition
	 */
	public List<CT_String> rStyle = new ArrayList<CT_String>();
	/**
	 * Font Definitions
	 */
	public List<CT_Fonts> rFonts = new ArrayList<CT_Fonts>();
	/**
	 * Bold Formatting
	 */
	public List<CT_OnOff> b = new ArrayList<CT_OnOff>();
	/**
	 * Complex Script Bold Formatting
	 */
	public List<CT_OnOff> bCs = new ArrayList<CT_OnOff>();
	/**
	 * Italics Formatting
	 */
	public List<CT_OnOff> i = new ArrayList<CT_OnOff>();
	/**
	 * Complex Script Italics Formatting
	 */
	public List<CT_OnOff> iCs = new ArrayList<CT_OnOff>();
	/**
	 * Uppercase Formatting
	 */
	public List<CT_OnOff> caps = new ArrayList<CT_OnOff>();
	/**
	 * Small Caps Formatting
	 */
	public List<CT_OnOff> smallCaps = new ArrayList<CT_OnOff>();
	/**
	 * Strikethrough Formatting
	 */
	public List<CT_OnOff> strike = new ArrayList<CT_OnOff>();
	/**
	 * Double Strikethrough Formatting
	 */
	public List<CT_OnOff> dstrike = new ArrayList<CT_OnOff>();
	/**
	 * Character Outline
	 */
	public List<CT_OnOff> outline = new ArrayList<CT_OnOff>();
	/**
	 * Shadow
	 */
	public List<CT_OnOff> shadow = new ArrayList<CT_OnOff>();
	/**
	 * Embossing
	 */
	public List<CT_OnOff> emboss = new ArrayList<CT_OnOff>();
	/**
	 * Imprinting Formatting
	 */
	public List<CT_OnOff> imprint = new ArrayList<CT_OnOff>();
	/**
	 * Never Check Spelling of Run
	 */
	public List<CT_OnOff> noProof = new ArrayList<CT_OnOff>();
	/**
	 * Use Document Grid Settings for Inter-Character Spacing
	 */
	public List<CT_OnOff> snapToGrid = new ArrayList<CT_OnOff>();
	/**
	 * Invisible Text
	 */
	public List<CT_OnOff> vanish = new ArrayList<CT_OnOff>();
	/**
	 * Web Hidden Text
	 */
	public List<CT_OnOff> webHidden = new ArrayList<CT_OnOff>();
	/**
	 * Run Content Color
	 */
	public List<CT_Color> color = new ArrayList<CT_Color>();
	/**
	 * Spacing Between Characters
	 */
	public List<CT_SignedTwipsMeasure> spacing = new ArrayList<CT_SignedTwipsMeasure>();
	/**
	 * Run Content Width (the "w" element)
	 */
	public List<CT_TextScale> w2 = new ArrayList<CT_TextScale>();
	/**
	 * Font Kerning
	 */
	public List<CT_HpsMeasure> kern = new ArrayList<CT_HpsMeasure>();
	/**
	 * Vertical Positioning
	 */
	public List<CT_SignedHpsMeasure> position = new ArrayList<CT_SignedHpsMeasure>();
	/**
	 * Non-Complex Script Font Size
	 */
	public List<CT_HpsMeasure> sz = new ArrayList<CT_HpsMeasure>();
	/**
	 * Complex Script Font Size
	 */
	public List<CT_HpsMeasure> szCs = new ArrayList<CT_HpsMeasure>();
	/**
	 * Highlighting Color
	 */
	public List<CT_Highlight> highlight = new ArrayList<CT_Highlight>();
	/**
	 * Text Underline
	 */
	public List<CT_Underline> u = new ArrayList<CT_Underline>();
	/**
	 * Animated Text Effect
	 */
	public List<CT_TextEffect> effect = new ArrayList<CT_TextEffect>();
	/**
	 * Run Content Border
	 */
	public List<CT_Border> bdr = new ArrayList<CT_Border>();
	/**
	 * Run Content Shading
	 */
	public List<CT_Shd> shd = new ArrayList<CT_Shd>();
	/**
	 * Manual Run Width
	 */
	public List<CT_FitText> fitText = new ArrayList<CT_FitText>();
	/**
	 * Subscript/Superscript Text
	 */
	public List<CT_VerticalAlignRun> vertAlign = new ArrayList<CT_VerticalAlignRun>();
	/**
	 * Right To Left Text
	 */
	public List<CT_OnOff> rtl = new ArrayList<CT_OnOff>();
	/**
	 * Use Complex Script Formatting on Run
	 */
	public List<CT_OnOff> cs = new ArrayList<CT_OnOff>();
	/**
	 * Emphasis Mark
	 */
	public List<CT_Em> em = new ArrayList<CT_Em>();
	/**
	 * Languages for Run Content
	 */
	public List<CT_Language> lang = new ArrayList<CT_Language>();
	/**
	 * East Asian Typography Settings
	 */
	public List<CT_EastAsianLayout> eastAsianLayout = new ArrayList<CT_EastAsianLayout>();
	/**
	 * Special Vanish
	 */
	public List<CT_OnOff> specVanish = new ArrayList<CT_OnOff>();
	/**
	 * Office Open XML Math
	 */
	public List<CT_OnOff> oMath = new ArrayList<CT_OnOff>();
}
