/*
 * Describes one picture effect through a visible flag read from the attributes and any of 27
 * effect children, each with its own field and record type. getHandlerWithSetMember compares the
 * child's local name and namespace against each candidate in turn and creates a record of the
 * matching type. It stores that record in the field named after the element and returns it, so the
 * child's own attributes and children are parsed into it. Nothing stops several different effect
 * children from being set on one object, and an unrecognised child throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
* Picture effect description.
* 
* 
* Part of complex type.
*/
public class CT_PictureEffect extends ElementRecord
{
	/**
	 * The 22 artistic fields from here down to artisticWatercolorSponge are each null until a
	 * child with the same local name arrives. Each holds at most one record, the latest one seen.
	 */
	public CT_PictureEffectBlur artisticBlur; 
	public CT_PictureEffectCement artisticCement; 
	public CT_PictureEffectChalkSketch artisticChalkSketch; 
	public CT_PictureEffectCrisscrossEtching artisticCrisscrossEtching; 
	public CT_PictureEffectCutout artisticCutout; 
	public CT_PictureEffectFilmGrain artisticFilmGrain; 
	public CT_PictureEffectGlass artisticGlass; 
	public CT_PictureEffectGlowDiffused artisticGlowDiffused; 
	public CT_PictureEffectGlowEdges artisticGlowEdges; 
	public CT_PictureEffectLightScreen artisticLightScreen; 
	public CT_PictureEffectLineDrawing artisticLineDrawing; 
	public CT_PictureEffectMarker artisticMarker; 
	public CT_PictureEffectMosiaicBubbles artisticMosiaicBubbles; 
	public CT_PictureEffectPaintStrokes artisticPaintStrokes; 
	public CT_PictureEffectPaintBrush artisticPaintBrush; 
	public CT_PictureEffectPastelsSmooth artisticPastelsSmooth; 
	public CT_PictureEffectPencilGrayscale artisticPencilGrayscale; 
	public CT_PictureEffectPencilSketch artisticPencilSketch; 
	public CT_PictureEffectPhotocopy artisticPhotocopy; 
	public CT_PictureEffectPlasticWrap artisticPlasticWrap; 
	public CT_PictureEffectTexturizer artisticTexturizer; 
	public CT_PictureEffectWatercolorSponge artisticWatercolorSponge; 
	/**
	 * These last five fields follow the same rule as the artistic ones: each is null until its
	 * element appears, then holds the most recent record.
	 */
	public CT_PictureEffectBackgroundRemoval backgroundRemoval; 
	public CT_PictureEffectBrightnessContrast brightnessContrast; 
	public CT_PictureEffectColorTemperature colorTemperature; 
	public CT_PictureEffectSaturation saturation; 
	public CT_PictureEffectSharpenSoften sharpenSoften; 
	/**
	 * Stays true unless the visible attribute is present with a value other than "true" (in any
	 * case) or "1". For example, visible="0" makes it false, and a missing attribute keeps it
	 * true.
	 */
	public boolean visible = true; 

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val;

				// Only visible is read; any other attribute on the element is ignored.
				val = attrs.getValue("", "visible");
		if (val != null)
			visible = Boolean.parseBoolean(val) || "1".equals(val);

			}

	/**
	 * Called with a child's namespace and local name, and every branch needs both to match. A
	 * known name in another namespace therefore reaches the final RuntimeException just as an
	 * unknown name does, and that exception stops parsing with the child's name in its message.
	 */
	@Override
    public ElementRecord getHandlerWithSetMember(String uri, String lName) {
				// The tests run in field order and stop at the first match; because every branch
				// checks a different local name, the order never changes which branch is chosen.
				if ("artisticBlur".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			artisticBlur = new CT_PictureEffectBlur();
			return artisticBlur;
		}
		else if ("artisticCement".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			artisticCement = new CT_PictureEffectCement();
			return artisticCement;
		}
		else if ("artisticChalkSketch".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			artisticChalkSketch = new CT_PictureEffectChalkSketch();
			return artisticChalkSketch;
		}
		else if ("artisticCrisscrossEtching".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			artisticCrisscrossEtching = new CT_PictureEffectCrisscrossEtching();
			return artisticCrisscrossEtching;
		}
		else if ("artisticCutout".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			artisticCutout = new CT_PictureEffectCutout();
			return artisticCutout;
		}
		else if ("artisticFilmGrain".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			artisticFilmGrain = new CT_PictureEffectFilmGrain();
			return artisticFilmGrain;
		}
		else if ("artisticGlass".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			artisticGlass = new CT_PictureEffectGlass();
			return artisticGlass;
		}
		else if ("artisticGlowDiffused".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			artisticGlowDiffused = new CT_PictureEffectGlowDiffused();
			return artisticGlowDiffused;
		}
		else if ("artisticGlowEdges".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			artisticGlowEdges = new CT_PictureEffectGlowEdges();
			return artisticGlowEdges;
		}
		else if ("artisticLightScreen".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			artisticLightScreen = new CT_PictureEffectLightScreen();
			return artisticLightScreen;
		}
		else if ("artisticLineDrawing".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			artisticLineDrawing = new CT_PictureEffectLineDrawing();
			return artisticLineDrawing;
		}
		else if ("artisticMarker".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			artisticMarker = new CT_PictureEffectMarker();
			return artisticMarker;
		}
		else if ("artisticMosiaicBubbles".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			// The matched local name, the field and the record type all use this exact spelling,
			// and the string test compares character for character, so they must stay in step for
			// the child to be recognised.
			artisticMosiaicBubbles = new CT_PictureEffectMosiaicBubbles();
			return artisticMosiaicBubbles;
		}
		else if ("artisticPaintStrokes".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			artisticPaintStrokes = new CT_PictureEffectPaintStrokes();
			return artisticPaintStrokes;
		}
		else if ("artisticPaintBrush".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			artisticPaintBrush = new CT_PictureEffectPaintBrush();
			return artisticPaintBrush;
		}
		else if ("artisticPastelsSmooth".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			artisticPastelsSmooth = new CT_PictureEffectPastelsSmooth();
			return artisticPastelsSmooth;
		}
		else if ("artisticPencilGrayscale".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			artisticPencilGrayscale = new CT_PictureEffectPencilGrayscale();
			return artisticPencilGrayscale;
		}
		else if ("artisticPencilSketch".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			artisticPencilSketch = new CT_PictureEffectPencilSketch();
			return artisticPencilSketch;
		}
		else if ("artisticPhotocopy".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			artisticPhotocopy = new CT_PictureEffectPhotocopy();
			return artisticPhotocopy;
		}
		else if ("artisticPlasticWrap".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			artisticPlasticWrap = new CT_PictureEffectPlasticWrap();
			return artisticPlasticWrap;
		}
		else if ("artisticTexturizer".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			artisticTexturizer = new CT_PictureEffectTexturizer();
			return artisticTexturizer;
		}
		else if ("artisticWatercolorSponge".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			artisticWatercolorSponge = new CT_PictureEffectWatercolorSponge();
			return artisticWatercolorSponge;
		}
		else if ("backgroundRemoval".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			// The record created here reads four integer attributes, t, b, l and r, with
			// Integer.parseInt, so the element must carry all of them for parsing to succeed.
			backgroundRemoval = new CT_PictureEffectBackgroundRemoval();
			return backgroundRemoval;
		}
		else if ("brightnessContrast".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			brightnessContrast = new CT_PictureEffectBrightnessContrast();
			return brightnessContrast;
		}
		else if ("colorTemperature".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			colorTemperature = new CT_PictureEffectColorTemperature();
			return colorTemperature;
		}
		else if ("saturation".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			saturation = new CT_PictureEffectSaturation();
			return saturation;
		}
		else if ("sharpenSoften".equals(lName) && uriEqual("http://schemas.microsoft.com/office/drawing/2010/main",uri)) {
			sharpenSoften = new CT_PictureEffectSharpenSoften();
			return sharpenSoften;
		}
		else
			throw new RuntimeException("Element 'CT_PictureEffect' sholdn't have child element '" + lName + "'!");
	}

	/**
	 * The one-argument form forwards a null namespace, so whether any child is recognised then
	 * depends on how uriEqual compares null with the expected namespace.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String lName) {
		return getHandlerWithSetMember(null,lName);
	}
}
