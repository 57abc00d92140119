/*
 * Builds the tree of an effect container element from its type and name attributes and from every
 * child effect, nested container or effect reference. Each child element name maps to one list.
 * getHandlerWithSetMember creates a record of the matching type, appends it and returns it so the
 * caller can fill it, which lets containers nest to any depth through cont. setAttributes works
 * independently of the child lists, and unknown child names throw RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_EffectContainer extends ElementRecord {

	/**
	 * Defaults to "sib" and keeps that value when the type attribute is absent; a present value,
	 * even an empty one, replaces it.
	 */
	public String type = "sib";

	/**
	 * Stays null unless the name attribute is present.
	 */
	public String name;

	/**
	 * This list is recursive: each cont child is another CT_EffectContainer with its own type,
	 * name and lists.
	 */
	public List<CT_EffectContainer> cont = new ArrayList<CT_EffectContainer>();

	/**
	 * Effect references keep only their ref attribute, which CT_EffectReference parses.
	 */
	public List<CT_EffectReference> effect = new ArrayList<CT_EffectReference>();

	/**
	 * The children are spread over one list per element name, so the interleaved order of
	 * different effects is lost. For example, alphaFloor, blur, alphaFloor gives alphaFloor two
	 * entries and blur one, and nothing records that blur came between them. Document order is
	 * kept only within a single list.
	 */
	public List<CT_AlphaBiLevelEffect> alphaBiLevel = new ArrayList<CT_AlphaBiLevelEffect>();

	public List<CT_AlphaCeilingEffect> alphaCeiling = new ArrayList<CT_AlphaCeilingEffect>();

	public List<CT_AlphaFloorEffect> alphaFloor = new ArrayList<CT_AlphaFloorEffect>();

	public List<CT_AlphaInverseEffect> alphaInv = new ArrayList<CT_AlphaInverseEffect>();

	public List<CT_AlphaModulateEffect> alphaMod = new ArrayList<CT_AlphaModulateEffect>();

	public List<CT_AlphaModulateFixedEffect> alphaModFix = new ArrayList<CT_AlphaModulateFixedEffect>();

	public List<CT_AlphaOutsetEffect> alphaOutset = new ArrayList<CT_AlphaOutsetEffect>();

	public List<CT_AlphaReplaceEffect> alphaRepl = new ArrayList<CT_AlphaReplaceEffect>();

	public List<CT_BiLevelEffect> biLevel = new ArrayList<CT_BiLevelEffect>();

	public List<CT_BlendEffect> blend = new ArrayList<CT_BlendEffect>();

	public List<CT_BlurEffect> blur = new ArrayList<CT_BlurEffect>();

	public List<CT_ColorChangeEffect> clrChange = new ArrayList<CT_ColorChangeEffect>();

	public List<CT_ColorReplaceEffect> clrRepl = new ArrayList<CT_ColorReplaceEffect>();

	public List<CT_DuotoneEffect> duotone = new ArrayList<CT_DuotoneEffect>();

	public List<CT_FillEffect> fill = new ArrayList<CT_FillEffect>();

	public List<CT_FillOverlayEffect> fillOverlay = new ArrayList<CT_FillOverlayEffect>();

	public List<CT_GlowEffect> glow = new ArrayList<CT_GlowEffect>();

	public List<CT_GrayscaleEffect> grayscl = new ArrayList<CT_GrayscaleEffect>();

	public List<CT_HSLEffect> hsl = new ArrayList<CT_HSLEffect>();

	public List<CT_InnerShadowEffect> innerShdw = new ArrayList<CT_InnerShadowEffect>();

	public List<CT_LuminanceEffect> lum = new ArrayList<CT_LuminanceEffect>();

	public List<CT_OuterShadowEffect> outerShdw = new ArrayList<CT_OuterShadowEffect>();

	public List<CT_PresetShadowEffect> prstShdw = new ArrayList<CT_PresetShadowEffect>();

	public List<CT_ReflectionEffect> reflection = new ArrayList<CT_ReflectionEffect>();

	public List<CT_RelativeOffsetEffect> relOff = new ArrayList<CT_RelativeOffsetEffect>();

	public List<CT_SoftEdgesEffect> softEdge = new ArrayList<CT_SoftEdgesEffect>();

	public List<CT_TintEffect> tint = new ArrayList<CT_TintEffect>();

	/**
	 * These are CT_TransformEffect records taken from xfrm children of this container.
	 */
	public List<CT_TransformEffect> xfrm = new ArrayList<CT_TransformEffect>();

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// Both attributes are optional, and each is checked for null before it is copied, so a
		// missing attribute leaves the field at its initial value.
		String value = attributes.getValue("type");
		if (value != null) {
			// new String makes a distinct String object with the same characters as the attribute
			// value.
			this.type = new String(value);
		}
		value = attributes.getValue("name");
		if (value != null) {
			this.name = new String(value);
		}
	}

	/**
	 * The method is a chain of name tests in which each name appears once, so at most one branch
	 * applies. Adding a child type needs both a new list field and a new branch here; otherwise
	 * that element reaches the exception at the end.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// A cont child returns a new container, so its own children are routed through this same
		// method on that instance.
		if ("cont".equals(name)) {
			CT_EffectContainer cont = new CT_EffectContainer();
			this.cont.add(cont);
			return cont;
		}
		if ("effect".equals(name)) {
			CT_EffectReference effect = new CT_EffectReference();
			this.effect.add(effect);
			return effect;
		}
		if ("alphaBiLevel".equals(name)) {
			CT_AlphaBiLevelEffect alphaBiLevel = new CT_AlphaBiLevelEffect();
			this.alphaBiLevel.add(alphaBiLevel);
			return alphaBiLevel;
		}
		if ("alphaCeiling".equals(name)) {
			CT_AlphaCeilingEffect alphaCeiling = new CT_AlphaCeilingEffect();
			this.alphaCeiling.add(alphaCeiling);
			return alphaCeiling;
		}
		if ("alphaFloor".equals(name)) {
			CT_AlphaFloorEffect alphaFloor = new CT_AlphaFloorEffect();
			this.alphaFloor.add(alphaFloor);
			return alphaFloor;
		}
		if ("alphaInv".equals(name)) {
			CT_AlphaInverseEffect alphaInv = new CT_AlphaInverseEffect();
			this.alphaInv.add(alphaInv);
			return alphaInv;
		}
		if ("alphaMod".equals(name)) {
			CT_AlphaModulateEffect alphaMod = new CT_AlphaModulateEffect();
			this.alphaMod.add(alphaMod);
			return alphaMod;
		}
		if ("alphaModFix".equals(name)) {
			CT_AlphaModulateFixedEffect alphaModFix = new CT_AlphaModulateFixedEffect();
			this.alphaModFix.add(alphaModFix);
			return alphaModFix;
		}
		if ("alphaOutset".equals(name)) {
			CT_AlphaOutsetEffect alphaOutset = new CT_AlphaOutsetEffect();
			this.alphaOutset.add(alphaOutset);
			return alphaOutset;
		}
		if ("alphaRepl".equals(name)) {
			CT_AlphaReplaceEffect alphaRepl = new CT_AlphaReplaceEffect();
			this.alphaRepl.add(alphaRepl);
			return alphaRepl;
		}
		if ("biLevel".equals(name)) {
			CT_BiLevelEffect biLevel = new CT_BiLevelEffect();
			this.biLevel.add(biLevel);
			return biLevel;
		}
		if ("blend".equals(name)) {
			CT_BlendEffect blend = new CT_BlendEffect();
			this.blend.add(blend);
			return blend;
		}
		if ("blur".equals(name)) {
			CT_BlurEffect blur = new CT_BlurEffect();
			this.blur.add(blur);
			return blur;
		}
		if ("clrChange".equals(name)) {
			CT_ColorChangeEffect clrChange = new CT_ColorChangeEffect();
			this.clrChange.add(clrChange);
			return clrChange;
		}
		if ("clrRepl".equals(name)) {
			CT_ColorReplaceEffect clrRepl = new CT_ColorReplaceEffect();
			this.clrRepl.add(clrRepl);
			return clrRepl;
		}
		if ("duotone".equals(name)) {
			CT_DuotoneEffect duotone = new CT_DuotoneEffect();
			this.duotone.add(duotone);
			return duotone;
		}
		if ("fill".equals(name)) {
			CT_FillEffect fill = new CT_FillEffect();
			this.fill.add(fill);
			return fill;
		}
		if ("fillOverlay".equals(name)) {
			CT_FillOverlayEffect fillOverlay = new CT_FillOverlayEffect();
			this.fillOverlay.add(fillOverlay);
			return fillOverlay;
		}
		if ("glow".equals(name)) {
			CT_GlowEffect glow = new CT_GlowEffect();
			this.glow.add(glow);
			return glow;
		}
		if ("grayscl".equals(name)) {
			CT_GrayscaleEffect grayscl = new CT_GrayscaleEffect();
			this.grayscl.add(grayscl);
			return grayscl;
		}
		if ("hsl".equals(name)) {
			CT_HSLEffect hsl = new CT_HSLEffect();
			this.hsl.add(hsl);
			return hsl;
		}
		if ("innerShdw".equals(name)) {
			CT_InnerShadowEffect innerShdw = new CT_InnerShadowEffect();
			this.innerShdw.add(innerShdw);
			return innerShdw;
		}
		if ("lum".equals(name)) {
			CT_LuminanceEffect lum = new CT_LuminanceEffect();
			this.lum.add(lum);
			return lum;
		}
		if ("outerShdw".equals(name)) {
			CT_OuterShadowEffect outerShdw = new CT_OuterShadowEffect();
			this.outerShdw.add(outerShdw);
			return outerShdw;
		}
		if ("prstShdw".equals(name)) {
			CT_PresetShadowEffect prstShdw = new CT_PresetShadowEffect();
			this.prstShdw.add(prstShdw);
			return prstShdw;
		}
		if ("reflection".equals(name)) {
			CT_ReflectionEffect reflection = new CT_ReflectionEffect();
			this.reflection.add(reflection);
			return reflection;
		}
		if ("relOff".equals(name)) {
			CT_RelativeOffsetEffect relOff = new CT_RelativeOffsetEffect();
			this.relOff.add(relOff);
			return relOff;
		}
		if ("softEdge".equals(name)) {
			CT_SoftEdgesEffect softEdge = new CT_SoftEdgesEffect();
			this.softEdge.add(softEdge);
			return softEdge;
		}
		if ("tint".equals(name)) {
			CT_TintEffect tint = new CT_TintEffect();
			this.tint.add(tint);
			return tint;
		}
		if ("xfrm".equals(name)) {
			CT_TransformEffect xfrm = new CT_TransformEffect();
			this.xfrm.add(xfrm);
			return xfrm;
		}
		// Any name not tested above reaches this line, including names that differ only in case,
		// because equals is case-sensitive.
		throw new RuntimeException("Element 'CT_EffectContainer' sholdn't have child element '" + name + "'!");
	}

}
