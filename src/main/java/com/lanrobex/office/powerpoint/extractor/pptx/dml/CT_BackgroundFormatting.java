/*
 * Holds the fill and effect settings for a background, with one field per allowed child element.
 * When the parser asks for a handler by child name, this class creates, stores and returns the
 * matching record.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_BackgroundFormatting extends ElementRecord {

	public CT_NoFillProperties noFill;
	public CT_SolidColorFillProperties solidFill;
	public CT_GradientFillProperties gradFill;
	public CT_BlipFillProperties blipFill;
	public CT_PatternFillProperties pattFill;
	public CT_GroupFillProperties grpFill;
	public CT_EffectList effectLst;
	public CT_EffectContainer effectDag;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Setting one fill field leaves the other five untouched, so a reader has to check each
		// for null to find which fill was given.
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
		// effectLst and effectDag are two effect forms kept in separate fields; the parser may set
		// either, both or neither of them.
		if ("effectLst".equals(name)) {
			effectLst = new CT_EffectList();
			return effectLst;
		}
		if ("effectDag".equals(name)) {
			effectDag = new CT_EffectContainer();
			return effectDag;
		}
		throw new RuntimeException("Element 'CT_BackgroundFormatting' " +
				"sholdn't have child element '"+name+"'!");
	}

}
