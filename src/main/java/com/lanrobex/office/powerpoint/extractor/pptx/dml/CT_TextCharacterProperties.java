/*
 * Gathers the character-level formatting of a text run. setAttributes reads language, size, bold,
 * italic, underline, strike, kerning, caps, spacing, baseline and several flags.
 * getHandlerWithSetMember creates, stores and returns a record for each recognized child: outline,
 * one of six fill kinds, effects, highlight, underline line and fill, four font slots, two
 * hyperlinks and extensions. Attributes left absent keep their defaults, and an unknown child
 * throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextCharacterProperties extends ElementRecord{
	public boolean kumimoji;
	public String lang;
	public String altLang;
	/**
	 * Defaults to 0 when sz is absent, so 0 cannot be told apart from a missing size.
	 */
	public int sz;
	public boolean b;
	public boolean i;
	public String u;
	public String strike;
	public int kern;
	public String cap;
	public int spc;
	public boolean normalizeH;
	public int baseline;
	public boolean noProof;		
	/**
	 * These four start as dirty and smtClean true, err false and smtId 0, unlike the other flags,
	 * which default to false.
	 */
	public boolean dirty=true;
	public boolean err=false;
	public boolean smtClean=true;
	public long smtId=0;
	public String bmk;
	public CT_LineProperties ln;
	public CT_NoFillProperties noFill;
	public CT_SolidColorFillProperties solidFill;
	public CT_GradientFillProperties gradFill;
	public CT_BlipFillProperties blipFill;
	public CT_PatternFillProperties pattFill;
	public CT_GroupFillProperties grpFill;
	public CT_EffectList effectLst;
	public CT_EffectContainer effectDag;
	public CT_Color highlight;
	public CT_TextUnderlineLineFollowText uLnTx;
	public CT_LineProperties uLn;
	public CT_TextUnderlineFillFollowText uFillTx;
	public CT_TextUnderlineFillGroupWrapper uFill;
	public CT_TextFont latin;
	public CT_TextFont ea;
	public CT_TextFont cs;
	public CT_TextFont sym;
	public CT_Hyperlink hlinkClick;
	public CT_Hyperlink hlinkMouseOver;
	public CT_OfficeArtExtensionList extLst;

	/**
	 * Sets the same values as the field initializers, so both places must change together to alter
	 * a default.
	 */
	public CT_TextCharacterProperties () {
		dirty=true;
		err=false;
		smtClean=true;
		smtId=0;
	}
	
	@Override
	public void setAttributes(Attributes attri) throws SAXException {
		String s = null;

		s = attri.getValue("kumimoji");
		// Each boolean attribute is true only for "true" in any letter case or for "1"; for
		// example, "0" and "on" both give false.
		if (s!=null) kumimoji = Boolean.parseBoolean(s) || "1".equals(s);
		s = attri.getValue("lang");
		if (s!=null) lang = new String(s);
		s = attri.getValue("altLang");
		if (s!=null) altLang = new String(s);
		
		s = attri.getValue("sz");
		// Integer.parseInt throws NumberFormatException for non-integer text, and the exception
		// leaves setAttributes.
		if (s!=null) sz = Integer.parseInt(s);		
		s = attri.getValue("b");
		if (s!=null) b = Boolean.parseBoolean(s) || "1".equals(s);
		s = attri.getValue("i");
		if (s!=null) i = Boolean.parseBoolean(s) || "1".equals(s);
		
		s = attri.getValue("u");
		if (s!=null) u = new String(s);
		s = attri.getValue("strike");
		if (s!=null) strike = new String(s);
		
		s = attri.getValue("kern");
		if (s!=null) kern = Integer.parseInt(s);
		s = attri.getValue("cap");
		if (s!=null) cap = new String(s);
		s = attri.getValue("spc");
		if (s!=null) spc = Integer.parseInt(s);
		s = attri.getValue("normalizeH");
		if (s!=null) normalizeH = Boolean.parseBoolean(s) || "1".equals(s);
		s = attri.getValue("baseline");
		if (s!=null) baseline = Integer.parseInt(s);
		s = attri.getValue("noProof");
		if (s!=null) noProof = Boolean.parseBoolean(s) || "1".equals(s);
		s = attri.getValue("dirty");
		if (s!=null) dirty = Boolean.parseBoolean(s) || "1".equals(s);
		s = attri.getValue("err");
		if (s!=null) err = Boolean.parseBoolean(s) || "1".equals(s);
		s = attri.getValue("smtClean");
		if (s!=null) smtClean = Boolean.parseBoolean(s) || "1".equals(s);
		s = attri.getValue("smtId");
		// Parsed as a long, so values above Integer.MAX_VALUE are accepted; non-numeric text
		// throws NumberFormatException.
		if (s!=null) smtId = Long.parseLong(s);
		s = attri.getValue("bmk");
		if (s!=null) bmk = new String(s);

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// A repeated child replaces the record read before it, because a new one is created on
		// each call.
		if ("ln".equals(name)) {
			ln = new CT_LineProperties();
			return ln;
		}
		if ("noFill".equals(name)) {
			noFill = new CT_NoFillProperties();
			return noFill;
		}
		if ("solidFill".equals(name)) {
			solidFill = new CT_SolidColorFillProperties();
			return solidFill;
		}
		if ("gradFill".equals(name)) {
			gradFill = new CT_GradientFillProperties();
			return gradFill;
		}
		if ("blipFill".equals(name)) {
			blipFill = new CT_BlipFillProperties();
			return blipFill;
		}
		if ("pattFill".equals(name)) {
			pattFill = new CT_PatternFillProperties();
			return pattFill;
		}
		if ("grpFill".equals(name)) {
			grpFill = new CT_GroupFillProperties();
			return grpFill;
		}
		if ("effectLst".equals(name)) {
			effectLst = new CT_EffectList();
			return effectLst;
		}
		if ("effectDag".equals(name)) {
			effectDag = new CT_EffectContainer();
			return effectDag;
		}
		if ("highlight".equals(name)) {
			highlight = new CT_Color();
			return highlight;
		}
		if ("uLnTx".equals(name)) {
			uLnTx = new CT_TextUnderlineLineFollowText();
			return uLnTx;
		}
		if ("uLn".equals(name)) {
			uLn = new CT_LineProperties();
			return uLn;
		}
		if ("uFillTx".equals(name)) {
			uFillTx = new CT_TextUnderlineFillFollowText();
			return uFillTx;
		}
		if ("uFill".equals(name)) {
			uFill = new CT_TextUnderlineFillGroupWrapper();
			return uFill;
		}
		// latin, ea, cs and sym share the CT_TextFont type; only the element name decides which
		// field receives the record.
		if ("latin".equals(name)) {
			latin = new CT_TextFont();
			return latin;
		}
		if ("ea".equals(name)) {
			ea = new CT_TextFont();
			return ea;
		}
		if ("cs".equals(name)) {
			cs = new CT_TextFont();
			return cs;
		}
		if ("sym".equals(name)) {
			sym = new CT_TextFont();
			return sym;
		}
		if ("hlinkClick".equals(name)) {
			hlinkClick = new CT_Hyperlink();
			return hlinkClick;
		}
		if ("hlinkMouseOver".equals(name)) {
			hlinkMouseOver = new CT_Hyperlink();
			return hlinkMouseOver;
		}
		if ("extLst".equals(name)) {
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}

		// Any child name not matched above ends the parse with this exception.
		throw new RuntimeException("Element 'CT_TextCharacterProperties' sholdn't have child element '" + name + "'!");
	}
}
