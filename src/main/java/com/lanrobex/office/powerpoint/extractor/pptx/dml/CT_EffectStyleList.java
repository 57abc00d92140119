/*
 * Gathers the effectStyle children of an effect style list as CT_EffectStyleItem records in
 * document order.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_EffectStyleList extends ElementRecord {

	public List<CT_EffectStyleItem> effectStyle = new ArrayList<CT_EffectStyleItem>();

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Each occurrence appends a new item, so callers can address styles by position; for
		// example, the second effectStyle child is effectStyle.get(1). Other names throw.
		if ("effectStyle".equals(name)) {
			CT_EffectStyleItem effectStyle = new CT_EffectStyleItem();
			this.effectStyle.add(effectStyle);
			return effectStyle;
		}
		throw new RuntimeException("Element 'CT_EffectStyleList' sholdn't have child element '" + name + "'!");
	}

}
