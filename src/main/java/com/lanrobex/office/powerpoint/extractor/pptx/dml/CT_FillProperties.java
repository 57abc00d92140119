/*
 * Captures a fill-properties element. Each child tag names a fill kind, and
 * getHandlerWithSetMember builds a record of that kind, keeps it in the matching field and hands
 * it back, so nested content lands in the stored object.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * group CT_FillProperties
 */
public class CT_FillProperties extends ElementRecord {
	public CT_NoFillProperties noFill;
	public CT_SolidColorFillProperties solidFill;
	public CT_GradientFillProperties gradFill;
	public CT_BlipFillProperties blipFill;
	public CT_PatternFillProperties pattFill;
	public CT_GroupFillProperties grpFill;


	/**
	 * Only the six listed tag names are accepted. Fields for kinds that never appear stay null, so
	 * readers must test each one to find the fill that was given.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		if ("noFill".equals(qName)) {
			noFill = new CT_NoFillProperties();
			return noFill;
		} else if ("solidFill".equals(qName)) {
			solidFill = new CT_SolidColorFillProperties();
			return solidFill;
		} else if ("gradFill".equals(qName)) {
			gradFill = new CT_GradientFillProperties();
			return gradFill;
		} else if ("blipFill".equals(qName)) {
			blipFill = new CT_BlipFillProperties();
			return blipFill;
		} else if ("pattFill".equals(qName)) {
			pattFill = new CT_PatternFillProperties();
			return pattFill;
		} else if ("grpFill".equals(qName)) {
			grpFill = new CT_GroupFillProperties();
			return grpFill;
		} else {
			throw new RuntimeException("Element 'CT_FillProperties' sholdn't have child element '" + qName + "'!");
		}
	}

	/**
	 * No attributes are read, so any present on the element are dropped.
	 */
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {

	}

}
