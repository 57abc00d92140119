/*
 * Holds a table style's text style, built from SAX attributes and child elements. setAttributes
 * copies the b and i attributes. For each recognized child (a font collection, a font reference,
 * one of six colour kinds, or an extension list), getHandlerWithSetMember creates a record, stores
 * it in the matching field and returns it as the handler for that child. Unrecognized children are
 * reported and given a placeholder record rather than stopping the parse.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.UnknowElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TableStyleTextStyle extends ElementRecord{
	/**
	 * Kept as raw strings that start as "def", so an absent attribute stays apart from an explicit
	 * one; any value present replaces the default unchanged.
	 */
	public String b;
	public String i;
	public CT_FontCollection font;
	public CT_FontReference fontRef;
	public CT_ScRgbColor scrgbClr;
	public CT_SRgbColor srgbClr;
	public CT_HslColor hslClr;
	public CT_SystemColor sysClr;
	public CT_SchemeColor schemeClr;
	public CT_PresetColor prstClr;
	public CT_OfficeArtExtensionList extLst;
	
	public CT_TableStyleTextStyle () {
		b = "def";
		i = "def";
	}
	@Override
	public void setAttributes(Attributes attri) throws SAXException {
		String s = null;
		
		s = attri.getValue("b");
		if (s!=null) b = new String(s);
		s = attri.getValue("i");
		if (s!=null) i = new String(s);
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// A repeated child of the same name replaces the earlier record, so only the last one is
		// kept.
		if ("font".equals(name)) {
			font = new CT_FontCollection();
			return font;
		}
		if ("fontRef".equals(name)) {
			fontRef = new CT_FontReference();
			return fontRef;
		}
		if ("scrgbClr".equals(name)) {
			scrgbClr = new CT_ScRgbColor();
			return scrgbClr;
		}
		if ("srgbClr".equals(name)) {
			srgbClr = new CT_SRgbColor();
			return srgbClr;
		}
		if ("hslClr".equals(name)) {
			hslClr = new CT_HslColor();
			return hslClr;
		}
		if ("sysClr".equals(name)) {
			sysClr = new CT_SystemColor();
			return sysClr;
		}
		if ("schemeClr".equals(name)) {
			schemeClr = new CT_SchemeColor();
			return schemeClr;
		}
		if ("prstClr".equals(name)) {
			prstClr = new CT_PresetColor();
			return prstClr;
		}
		if ("extLst".equals(name)) {
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}

		// unknown children are reported but tolerated
		RuntimeException e = new RuntimeException("Element 'CT_TableStyleTextStyle' sholdn't have child element '" + name + "'!");
		// Nothing is thrown here: the stack trace goes to standard error and the caller still gets
		// a handler for the unknown child.
		e.printStackTrace(System.err);
		return new UnknowElementRecord();
	}

}
