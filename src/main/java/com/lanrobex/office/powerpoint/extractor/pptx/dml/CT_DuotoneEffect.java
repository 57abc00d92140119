/*
 * Collects the colors of a duotone effect and keeps each color model in its own list. Each
 * recognized child name creates a record of the matching color type, appends it and returns it for
 * the caller to fill; any other name throws RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DuotoneEffect extends ElementRecord {

	/**
	 * Splitting by color model loses the relative order of the children: for srgbClr followed by
	 * schemeClr, each list holds one entry and nothing records which came first.
	 */
	public List<CT_ScRgbColor> scrgbClr = new ArrayList<CT_ScRgbColor>();

	public List<CT_SRgbColor> srgbClr = new ArrayList<CT_SRgbColor>();

	public List<CT_HslColor> hslClr = new ArrayList<CT_HslColor>();

	public List<CT_SystemColor> sysClr = new ArrayList<CT_SystemColor>();

	public List<CT_SchemeColor> schemeClr = new ArrayList<CT_SchemeColor>();

	public List<CT_PresetColor> prstClr = new ArrayList<CT_PresetColor>();

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	/**
	 * Within a single list, order follows the document, so with two srgbClr children
	 * srgbClr.get(0) is the first one seen.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("scrgbClr".equals(name)) {
			CT_ScRgbColor scrgbClr = new CT_ScRgbColor();
			this.scrgbClr.add(scrgbClr);
			return scrgbClr;
		}
		if ("srgbClr".equals(name)) {
			CT_SRgbColor srgbClr = new CT_SRgbColor();
			this.srgbClr.add(srgbClr);
			return srgbClr;
		}
		if ("hslClr".equals(name)) {
			CT_HslColor hslClr = new CT_HslColor();
			this.hslClr.add(hslClr);
			return hslClr;
		}
		if ("sysClr".equals(name)) {
			CT_SystemColor sysClr = new CT_SystemColor();
			this.sysClr.add(sysClr);
			return sysClr;
		}
		if ("schemeClr".equals(name)) {
			CT_SchemeColor schemeClr = new CT_SchemeColor();
			this.schemeClr.add(schemeClr);
			return schemeClr;
		}
		if ("prstClr".equals(name)) {
			CT_PresetColor prstClr = new CT_PresetColor();
			this.prstClr.add(prstClr);
			return prstClr;
		}
		throw new RuntimeException("Element 'CT_DuotoneEffect' sholdn't have child element '" + name + "'!");
	}

}
