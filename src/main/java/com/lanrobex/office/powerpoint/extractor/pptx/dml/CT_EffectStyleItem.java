/*
 * Collects one effect style entry, made of its effects (as a flat list or a container tree) and
 * optional 3D scene and shape settings. Each child name creates its record, stores it and returns
 * it to be filled.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_EffectStyleItem extends ElementRecord {

	public CT_EffectList effectLst;

	public CT_EffectContainer effectDag;

	public CT_Scene3D scene3d;

	public CT_Shape3D sp3d;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	/**
	 * A field left null means that child was absent. A repeated child replaces the earlier record,
	 * and any other name throws.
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
		if ("scene3d".equals(name)) {
			this.scene3d = new CT_Scene3D();
			return this.scene3d;
		}
		if ("sp3d".equals(name)) {
			this.sp3d = new CT_Shape3D();
			return this.sp3d;
		}
		throw new RuntimeException("Element 'CT_EffectStyleItem' sholdn't have child element '" + name + "'!");
	}

}
