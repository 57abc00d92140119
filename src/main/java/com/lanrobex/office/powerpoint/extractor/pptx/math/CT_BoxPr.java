/*
 * Holds box properties: four on/off flags, a manual break and control properties, each taken from
 * a math-namespace child of the same name. The parser calls getHandlerWithSetMember once per
 * child. The matching branch stores a new record in the field and returns it, so that record
 * receives the child's attributes. Absent children leave their fields null.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *         <pre>
 *CT_BoxPr
 *        opEmu -> CT_OnOff
 *        noBreak -> CT_OnOff
 *        diff -> CT_OnOff
 *        brk -> CT_ManualBreak
 *        aln -> CT_OnOff
 *        ctrlPr -> CT_CtrlPr
 * </pre>
 */
public class CT_BoxPr extends ElementRecord {
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	public CT_OnOff opEmu;
	public CT_OnOff noBreak;
	public CT_OnOff diff;
	public CT_ManualBreak brk;
	public CT_OnOff aln;
	public CT_CtrlPr ctrlPr;

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if ("opEmu".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return opEmu = new CT_OnOff();
		else if ("noBreak".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return noBreak = new CT_OnOff();
		else if ("diff".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return diff = new CT_OnOff();
		else if ("brk".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return brk = new CT_ManualBreak();
		else if ("aln".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return aln = new CT_OnOff();
		else if ("ctrlPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return ctrlPr = new CT_CtrlPr();

		// A child outside these six names, or in another namespace, throws.
		throw new RuntimeException("Element 'CT_BoxPr' sholdn't have child element '" + localName + "'!");

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return this.getHandlerWithSetMember(null, localName);
	}
}
