/*
 * Records an alpha modulate effect whose only accepted child is cont, stored as a
 * CT_EffectContainer. Attributes are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AlphaModulateEffect extends ElementRecord {

	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord#setAttributes(org.xml.sax.Attributes)
	 */
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	
	}

	/**
	 * Stays null until a cont child is seen. A second cont replaces the first, and any other child
	 * throws.
	 */
	public CT_EffectContainer cont;
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("cont".equals(localName)) {
			cont = new CT_EffectContainer();
			return cont;
		}
		throw new RuntimeException("Element 'CT_AlphaModulateEffect' sholdn't have child element '" + localName + "'!");
	}
}
