/*
 * Collects the fill and effect settings of a background as one optional child record per element
 * kind, plus the shadeToTitle flag. getHandlerWithSetMember creates the record matching a child's
 * local name, stores it and returns it, and setAttributes reads the single flag. The fields are
 * independent, so nothing here clears one fill field when another fill child is read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_BlipFillProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_EffectContainer;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_EffectList;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GradientFillProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GroupFillProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NoFillProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_PatternFillProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_SolidColorFillProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_BackgroundProperties extends ElementRecord {
	public boolean shadeToTitle = false;
	public CT_NoFillProperties noFill;
	public CT_SolidColorFillProperties solidFill;
	public CT_GradientFillProperties gradFill;
	public CT_BlipFillProperties blipFill;
	public CT_PatternFillProperties pattFill;
	public CT_GroupFillProperties grpFill;
	public CT_EffectList effectLst;
	public CT_EffectContainer effectDag;
	public CT_ExtensionList extLst;

	/**
	 * The six fill kinds and the two effect kinds each have their own field. A later child with
	 * the same name replaces the earlier record.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("noFill".equals(localName)) {
			noFill = new CT_NoFillProperties();
			return noFill;
		} else if ("solidFill".equals(localName)) {
			solidFill = new CT_SolidColorFillProperties();
			return solidFill;
		} else if ("blipFill".equals(localName)) {
			blipFill = new CT_BlipFillProperties();
			return blipFill;
		} else if ("gradFill".equals(localName)) {
			gradFill = new CT_GradientFillProperties();
			return gradFill;
		} else if ("pattFill".equals(localName)) {
			pattFill = new CT_PatternFillProperties();
			return pattFill;
		} else if ("grpFill".equals(localName)) {
			grpFill = new CT_GroupFillProperties();
			return grpFill;
		} else if ("effectLst".equals(localName)) {
			effectLst = new CT_EffectList();
			return effectLst;
		} else if ("effectDag".equals(localName)) {
			effectDag = new CT_EffectContainer();
			return effectDag;
		} else if ("extLst".equals(localName)) {
			extLst = new CT_ExtensionList();
			return extLst;
		} else {
			// Any other child name throws a RuntimeException that carries the offending name and
			// propagates out of this call.
			throw new RuntimeException(
					"Element 'CT_BackgroundProperties' sholdn't have child element '"
							+ localName + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		// The flag is set for "true" in any case or for "1". A missing attribute leaves it false.
		String value = attrs.getValue("shadeToTitle");
		if (value != null) {
			shadeToTitle = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

}
