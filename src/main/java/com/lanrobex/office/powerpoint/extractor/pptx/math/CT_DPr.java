/*
 * Holds delimiter properties: begin, separator and end characters, a grow flag, a shape and
 * control properties. Each is built when its math-namespace child starts. The parser calls
 * getHandlerWithSetMember for each child and fills the returned record, so each field is null
 * until its child appears.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *         <pre>
 *CT_DPr
 *        begChr -> CT_Char
 *        sepChr -> CT_Char
 *        endChr -> CT_Char
 *        grow -> CT_OnOff
 *        shp -> CT_Shp
 *        ctrlPr -> CT_CtrlPr
 * </pre>
 */
public class CT_DPr extends ElementRecord {
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	/**
	 * The three character fields share the type CT_Char, so the element name alone decides which
	 * one is set. A missing one stays null rather than taking any default.
	 */
	public CT_Char begChr;
	public CT_Char sepChr;
	public CT_Char endChr;
	public CT_OnOff grow;
	public CT_Shp shp;
	public CT_CtrlPr ctrlPr;

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if ("begChr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return begChr = new CT_Char();
		else if ("sepChr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return sepChr = new CT_Char();
		else if ("endChr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return endChr = new CT_Char();
		else if ("grow".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return grow = new CT_OnOff();
		else if ("shp".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return shp = new CT_Shp();
		else if ("ctrlPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return ctrlPr = new CT_CtrlPr();

		// Any other child name, or any other namespace, throws and ends the parse.
		throw new RuntimeException("Element 'CT_DPr' sholdn't have child element '" + localName + "'!");

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return this.getHandlerWithSetMember(null, localName);
	}
}
