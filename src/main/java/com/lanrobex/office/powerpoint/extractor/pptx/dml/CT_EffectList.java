/*
 * Records the effects of an effect list and holds at most one record per effect kind.
 * getHandlerWithSetMember creates the record for the named child, stores it in the matching field
 * and returns it to be populated, while setAttributes has nothing to read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_EffectList extends ElementRecord {

	/**
	 * Each field stays null until its child element is met, so readers must check for null.
	 */
	public CT_BlurEffect blur;

	public CT_FillOverlayEffect fillOverlay;

	public CT_GlowEffect glow;

	public CT_InnerShadowEffect innerShdw;

	public CT_OuterShadowEffect outerShdw;

	public CT_PresetShadowEffect prstShdw;

	public CT_ReflectionEffect reflection;

	public CT_SoftEdgesEffect softEdge;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	/**
	 * This method assigns to a field where CT_EffectContainer appends to a list, so a second blur
	 * child replaces the first and only the last one survives. Names outside this set, such as
	 * cont, throw RuntimeException.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("blur".equals(name)) {
			this.blur = new CT_BlurEffect();
			return this.blur;
		}
		if ("fillOverlay".equals(name)) {
			this.fillOverlay = new CT_FillOverlayEffect();
			return this.fillOverlay;
		}
		if ("glow".equals(name)) {
			this.glow = new CT_GlowEffect();
			return this.glow;
		}
		if ("innerShdw".equals(name)) {
			this.innerShdw = new CT_InnerShadowEffect();
			return this.innerShdw;
		}
		if ("outerShdw".equals(name)) {
			this.outerShdw = new CT_OuterShadowEffect();
			return this.outerShdw;
		}
		if ("prstShdw".equals(name)) {
			this.prstShdw = new CT_PresetShadowEffect();
			return this.prstShdw;
		}
		if ("reflection".equals(name)) {
			this.reflection = new CT_ReflectionEffect();
			return this.reflection;
		}
		if ("softEdge".equals(name)) {
			this.softEdge = new CT_SoftEdgesEffect();
			return this.softEdge;
		}
		throw new RuntimeException("Element 'CT_EffectList' sholdn't have child element '" + name + "'!");
	}

}
