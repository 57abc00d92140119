/*
 * Holds an inner shadow's three numeric attributes and its color, which arrives as one of six
 * color child elements, each stored in its own field.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_InnerShadowEffect extends ElementRecord {

	/**
	 * blurRad and dist are long and dir is int; all start at 0 and stay 0 if the attribute is
	 * absent.
	 */
	public long	blurRad;
	public long	dist;
	public int 	dir;
	public CT_ScRgbColor 	scrgbClr;
	public CT_SRgbColor 	srgbClr;
	public CT_HslColor 		hslClr;
	public CT_SystemColor 	sysClr;
	public CT_SchemeColor 	schemeClr;
	public CT_PresetColor 	prstClr;

	public CT_InnerShadowEffect() {
		super();
		blurRad = 0;
		dist = 0;
		dir = 0;
	}
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// Long.parseLong accepts "3000000000" for blurRad or dist, but the same text for dir
		// exceeds the int range and Integer.parseInt throws NumberFormatException.
		String tmpStr;
		tmpStr = attributes.getValue("blurRad");
		if (tmpStr!=null){
			blurRad = Long.parseLong(tmpStr);
		}
		tmpStr = attributes.getValue("dist");
		if (tmpStr!=null){
			dist = Long.parseLong(tmpStr);
		}
		tmpStr = attributes.getValue("dir");
		if (tmpStr!=null){
			dir = Integer.parseInt(tmpStr);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Each color child sets only its own field, so a color of a different kind leaves the
		// first one set as well, and a repeat of the same kind replaces it.
		ElementRecord ret = null;
		
		if ("scrgbClr".equals(name)) {
			scrgbClr = new CT_ScRgbColor();
			ret = scrgbClr;
		} else if ("srgbClr".equals(name)) {
			srgbClr = new CT_SRgbColor();
			ret = srgbClr;
		} else if ("hslClr".equals(name)) {
			hslClr = new CT_HslColor();
			ret = hslClr;
		} else if ("sysClr".equals(name)) {
			sysClr = new CT_SystemColor();
			ret = sysClr;
		} else if ("schemeClr".equals(name)) {
			schemeClr = new CT_SchemeColor();
			ret = schemeClr;
		} else if ("prstClr".equals(name)) {
			prstClr = new CT_PresetColor();
			ret = prstClr;
		} else {
			throw new RuntimeException("Element 'CT_InnerShadowEffect' sholdn't have child element '"+name+"'!");
		}
		
		return ret;
	}

}
