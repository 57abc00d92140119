/*
 * Holds the effect settings of an element as a flat effect list, an effect container tree, or
 * both, and builds each one when its child is met.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_EffectProperties extends ElementRecord {

	public CT_EffectList effectLst;

	public CT_EffectContainer effectDag;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	/**
	 * Nothing here stops both effectLst and effectDag from being set, because each is filled
	 * independently. A repeated child overwrites the earlier one, and other names throw.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("effectLst".equals(name)) {
			this.effectLst = new CT_EffectList();
			return this.effectLst;
		}
		if ("effectDag".equals(name)) {
			this.effectDag = new CT_EffectContainer();
			return this.effectDag;
		}
		throw new RuntimeException("Element 'CT_EffectProperties' sholdn't have child element '" + name + "'!");
	}

}
