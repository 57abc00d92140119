/*
 * Holds border-box properties: eight on/off flags for hidden edges and strike lines, plus control
 * properties. Each math-namespace child creates its record, stores it in the field of the same
 * name and returns it, so the parser reads the child's attributes into it. A field stays null when
 * its child is absent. Attributes on this element itself are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *         <pre>
 *CT_BorderBoxPr
 *        hideTop -> CT_OnOff
 *        hideBot -> CT_OnOff
 *        hideLeft -> CT_OnOff
 *        hideRight -> CT_OnOff
 *        strikeH -> CT_OnOff
 *        strikeV -> CT_OnOff
 *        strikeBLTR -> CT_OnOff
 *        strikeTLBR -> CT_OnOff
 *        ctrlPr -> CT_CtrlPr
 * </pre>
 */
public class CT_BorderBoxPr extends ElementRecord {
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	/**
	 * A flag is null until its element appears. Null means the element was never seen, which is
	 * distinct from any value a CT_OnOff holds.
	 */
	public CT_OnOff hideTop;
	public CT_OnOff hideBot;
	public CT_OnOff hideLeft;
	public CT_OnOff hideRight;
	public CT_OnOff strikeH;
	public CT_OnOff strikeV;
	public CT_OnOff strikeBLTR;
	public CT_OnOff strikeTLBR;
	public CT_CtrlPr ctrlPr;

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		// Names are tested in a fixed order, but they are all distinct, so the order does not
		// change the result. A repeated child replaces the earlier record.
		if ("hideTop".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return hideTop = new CT_OnOff();
		else if ("hideBot".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return hideBot = new CT_OnOff();
		else if ("hideLeft".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return hideLeft = new CT_OnOff();
		else if ("hideRight".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return hideRight = new CT_OnOff();
		else if ("strikeH".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return strikeH = new CT_OnOff();
		else if ("strikeV".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return strikeV = new CT_OnOff();
		else if ("strikeBLTR".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return strikeBLTR = new CT_OnOff();
		else if ("strikeTLBR".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return strikeTLBR = new CT_OnOff();
		else if ("ctrlPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri))
			return ctrlPr = new CT_CtrlPr();

		throw new RuntimeException("Element 'CT_BorderBoxPr' sholdn't have child element '" + localName + "'!");

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return this.getHandlerWithSetMember(null, localName);
	}
}
