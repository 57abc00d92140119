/*
 * Models an image reference made of relationship ids for an embedded or linked picture, a
 * compression state, and any number of image effects. setAttributes reads the ids and state first.
 * Then, for each child element, getHandlerWithSetMember creates the matching effect record,
 * appends it to that kind's own list and returns it for the caller to fill. Because each kind has
 * its own list, order is kept within a kind but not between different kinds.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Blip extends ElementRecord{
	/**
	 * Each effect list starts empty, so callers can iterate any kind without a null check; a blip
	 * with no effects leaves all seventeen lists empty.
	 */
	public List<CT_AlphaBiLevelEffect>   alphaBiLevel = new ArrayList<CT_AlphaBiLevelEffect>();
	public List<CT_AlphaCeilingEffect>   alphaCeiling = new ArrayList<CT_AlphaCeilingEffect>();
	public List<CT_AlphaFloorEffect>     alphaFloor = new ArrayList<CT_AlphaFloorEffect>();
	public List<CT_AlphaInverseEffect>   alphaInv = new ArrayList<CT_AlphaInverseEffect>();
	public List<CT_AlphaModulateEffect>  alphaMod = new ArrayList<CT_AlphaModulateEffect>();
	public List<CT_AlphaModulateFixedEffect> alphaModFix = new ArrayList<CT_AlphaModulateFixedEffect>();
	public List<CT_AlphaReplaceEffect>   alphaRepl = new ArrayList<CT_AlphaReplaceEffect>();
	public List<CT_BiLevelEffect>        biLevel = new ArrayList<CT_BiLevelEffect>();
	public List<CT_BlurEffect>           blur = new ArrayList<CT_BlurEffect>();
	public List<CT_ColorChangeEffect>    clrChange = new ArrayList<CT_ColorChangeEffect>();
	public List<CT_ColorReplaceEffect>   clrRepl = new ArrayList<CT_ColorReplaceEffect>();
	public List<CT_DuotoneEffect>        duotone = new ArrayList<CT_DuotoneEffect>();
	public List<CT_FillOverlayEffect>    fillOverlay = new ArrayList<CT_FillOverlayEffect>();
	public List<CT_GrayscaleEffect>      grayscl = new ArrayList<CT_GrayscaleEffect>();
	public List<CT_HSLEffect>            hsl = new ArrayList<CT_HSLEffect>();
	public List<CT_LuminanceEffect>      lum = new ArrayList<CT_LuminanceEffect>();
	public List<CT_TintEffect>           tint = new ArrayList<CT_TintEffect>();
	/**
	 * Unlike the effects, extLst is a single record and stays null when its element is absent.
	 */
	public CT_OfficeArtExtensionList     extLst; //(Extension List)
	/**
	 * embed and link stay null unless their attribute in the relationships namespace is present; a
	 * blip may carry either, both or neither.
	 */
	public String embed;
	public String link;
	/**
	 * cstate defaults to none and is replaced by the attribute text when the attribute is given.
	 */
	public String cstate= "none" ;
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

		String temp = null;
		// Both relationship ids are looked up by namespace URI and local name, so an embed or link
		// attribute in any other namespace is ignored.
		if(null!=(temp = attributes.getValue(
				"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
				"embed") ))
			embed = new String(temp);
		if(null!=(temp = attributes.getValue(
				"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
				"link") ))
			link = new String(temp);
		// cstate is looked up by its plain name, without a namespace.
		if(null!=(temp = attributes.getValue("cstate")))
			cstate = new String(temp); 
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Every branch follows the same pattern: a new record for each occurrence, added to its
		// list before being returned. Two blur children therefore give two entries in blur, in
		// document order.
		if ("alphaBiLevel".equals(name)) {
			CT_AlphaBiLevelEffect alphaBiLevelEffect = new CT_AlphaBiLevelEffect();
			alphaBiLevel.add(alphaBiLevelEffect);
			return alphaBiLevelEffect;
		} else if ("alphaCeiling".equals(name)) {
			CT_AlphaCeilingEffect alphaCeilingEffect = new CT_AlphaCeilingEffect();
			alphaCeiling.add(alphaCeilingEffect);
			return alphaCeilingEffect;
		} else if ("alphaFloor".equals(name)) {
			CT_AlphaFloorEffect alphaFloorEffect = new CT_AlphaFloorEffect();
			alphaFloor.add(alphaFloorEffect);
			return alphaFloorEffect;
		} else if ("alphaInv".equals(name)) {
			CT_AlphaInverseEffect alphaInvEffect = new CT_AlphaInverseEffect();
			alphaInv.add(alphaInvEffect);
			return alphaInvEffect;
		} else if ("alphaMod".equals(name)) {
			CT_AlphaModulateEffect alphaModEffect = new CT_AlphaModulateEffect();
			alphaMod.add(alphaModEffect);
			return alphaModEffect;
		} else if ("alphaModFix".equals(name)) {
			CT_AlphaModulateFixedEffect alphaModFixEffect = new CT_AlphaModulateFixedEffect();
			alphaModFix.add(alphaModFixEffect);
			return alphaModFixEffect;
		} else if ("alphaRepl".equals(name)) {
			CT_AlphaReplaceEffect alphaReplEffect = new CT_AlphaReplaceEffect();
			alphaRepl.add(alphaReplEffect);
			return alphaReplEffect;
		} else if ("biLevel".equals(name)) {
			CT_BiLevelEffect biLevelEffect = new CT_BiLevelEffect();
			biLevel.add(biLevelEffect);
			return biLevelEffect;
		} else if ("blur".equals(name)) {
			CT_BlurEffect blurEffect = new CT_BlurEffect();
			blur.add(blurEffect);
			return blurEffect;
		} else if ("clrChange".equals(name)) {
			CT_ColorChangeEffect colorChangeEffect = new CT_ColorChangeEffect();
			clrChange.add(colorChangeEffect);
			return colorChangeEffect;
		} else if ("clrRepl".equals(name)) {
			CT_ColorReplaceEffect colorReplaceEffect = new CT_ColorReplaceEffect();
			clrRepl.add(colorReplaceEffect);
			return colorReplaceEffect;
		} else if ("duotone".equals(name)) {
			CT_DuotoneEffect duotoneEffect = new CT_DuotoneEffect();
			duotone.add(duotoneEffect);
			return duotoneEffect;
		} else if ("fillOverlay".equals(name)) {
			CT_FillOverlayEffect fillOverlayEffect = new CT_FillOverlayEffect();
			fillOverlay.add(fillOverlayEffect);
			return fillOverlayEffect;
		} else if ("grayscl".equals(name)) {
			CT_GrayscaleEffect grayscaleEffect = new CT_GrayscaleEffect();
			grayscl.add(grayscaleEffect);
			return grayscaleEffect;
		} else if ("hsl".equals(name)) {
			CT_HSLEffect hslEffect = new CT_HSLEffect();
			hsl.add(hslEffect);
			return hslEffect;
		} else if ("lum".equals(name)) {
			CT_LuminanceEffect luminanceEffect = new CT_LuminanceEffect();
			lum.add(luminanceEffect);
			return luminanceEffect;
		} else if ("tint".equals(name)) {
			CT_TintEffect tintEffect = new CT_TintEffect();
			tint.add(tintEffect);
			return tintEffect;
		} else if ("extLst".equals(name)) {
			extLst = new CT_OfficeArtExtensionList();
			return extLst;
		}
		
		// Any name other than the seventeen effects and extLst, such as a misspelt effect, throws
		// a RuntimeException that names the element.
		throw new RuntimeException("Element 'CT_Blip' " + "sholdn't have child element '" + name + "'!");
	}

}
