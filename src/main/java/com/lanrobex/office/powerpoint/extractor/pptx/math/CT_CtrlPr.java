/*
 * Holds control properties for a math element, which may come from WordprocessingML or DrawingML.
 * The handler lookup routes children by namespace. The same local name rPr lands in rPr or in cfp
 * depending on its vocabulary, while ins and del are accepted only from the WordprocessingML
 * namespace. Attributes on this element are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextCharacterProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_RPr;
import com.lanrobex.office.powerpoint.extractor.pptx.word.CT_RPrChange;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *         <pre>
 *CT_CtrlPr
 *        ins -> CT_RPrChange
 *        del -> CT_RPrChange
 *        rPr -> CT_RPr
 *        cfp -> CT_TextCharacterProperties
 * </pre>
 */
public class CT_CtrlPr extends ElementRecord {
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	public CT_RPrChange ins;
	public CT_RPrChange del;
	public CT_RPr rPr;
	public CT_TextCharacterProperties cfp;

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		// A DrawingML rPr fills cfp, not rPr. No child is named cfp, so this branch is the only
		// way cfp gets set. An rPr in the math namespace matches no branch and throws.
		if ("rPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/drawingml/2006/main", uri))
			return cfp = new CT_TextCharacterProperties();
		else if ("rPr".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri))
			return rPr = new CT_RPr();
		else if ("ins".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri))
			return ins = new CT_RPrChange();
		else if ("del".equals(localName) && uriEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", uri))
			return del = new CT_RPrChange();

		throw new RuntimeException("Element 'CT_CtrlPr' sholdn't have child element '" + localName + "'!");

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		return this.getHandlerWithSetMember(null, localName);
	}
}
