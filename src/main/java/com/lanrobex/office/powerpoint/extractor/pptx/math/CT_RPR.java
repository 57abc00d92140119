/*
 * Records the math run-property children: on/off flags for lit, nor and aln, plus script, style
 * and manual-break records. Each matching child is created, stored in its field and returned as
 * the handler for that child's content. A repeat replaces the earlier record, and any other child
 * throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_RPR extends ElementRecord {

	public CT_OnOff lit;

	public CT_OnOff nor;

	public CT_Script scr;

	public CT_Style sty;

	public CT_ManualBreak brk;

	public CT_OnOff aln;

	/**
	 * No attributes are read from this element.
	 */
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String name) {

		if ("lit".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			lit = new CT_OnOff();
			return lit;
		}
		if ("nor".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			nor = new CT_OnOff();
			return nor;
		}
		if ("scr".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			scr = new CT_Script();
			return scr;
		}
		if ("sty".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			sty = new CT_Style();
			return sty;
		}
		if ("brk".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			brk = new CT_ManualBreak();
			return brk;
		}
		if ("aln".equals(name) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			aln = new CT_OnOff();
			return aln;
		}
		throw new RuntimeException("Element 'CT_RPR' sholdn't have child element '" + name + "'!");
	}
	 
	 
	/**
	 * Passes a null namespace, so whether any branch matches depends on how uriEqual handles null.
	 */
	public ElementRecord getHandlerWithSetMember(String name) {
		return getHandlerWithSetMember(null, name);
	}

}
