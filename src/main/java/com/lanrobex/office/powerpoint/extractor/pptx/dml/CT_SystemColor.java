/*
 * Describes a system color: the required val name, an optional lastClr value kept as bytes, and an
 * ordered list of color transforms read from child elements. setAttributes fills val and lastClr.
 * getHandlerWithSetMember turns each recognized child name into a transform record tagged with a
 * ColorTransformEnum value, appends it to colorTransformList and returns it. An unrecognized child
 * throws a RuntimeException before anything is added.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.properties.ext.ColorTransformEnum;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SystemColor extends ElementRecord {
	public String val;

	/**
	 * Holds the text of the lastClr attribute as encoded bytes, not parsed numbers, so a
	 * six-character value gives six bytes. It is null when the attribute is absent.
	 */
	public byte[] lastClr;

	/**
	 * Transforms are kept in the order their child elements arrive, and repeats are all kept; two
	 * tint children give two entries.
	 */
	public List<ElementRecord> colorTransformList = new ArrayList<ElementRecord>();

	public CT_SystemColor() {
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("val");
		// val is required: a missing value makes the String copy throw NullPointerException before
		// lastClr is looked at.
		this.val = new String(value);
		value = attributes.getValue("lastClr");
		if (value != null) {
			// getBytes uses the platform default charset, so for non-ASCII text the byte values
			// depend on that charset.
			this.lastClr = new String(value).getBytes();
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Starts null. Every branch that is taken assigns it, and the only other path throws, so
		// the return below never yields null.
		ElementRecord structure = null;
		if ("tint".equals(localName)) {
			structure = new CT_PositiveFixedPercentage(ColorTransformEnum.Tint);
			colorTransformList.add(structure);
		} else if ("shade".equals(localName)) {
			structure = new CT_PositiveFixedPercentage(ColorTransformEnum.Shade);
			colorTransformList.add(structure);
		} else if ("comp".equals(localName)) {
			structure = new CT_ComplementTransform(ColorTransformEnum.Complement);
			colorTransformList.add(structure);
		} else if ("inv".equals(localName)) {
			structure = new CT_InverseTransform(ColorTransformEnum.Inverse);
			colorTransformList.add(structure);
		} else if ("gray".equals(localName)) {
			structure = new CT_GrayscaleTransform(ColorTransformEnum.Gray);
			colorTransformList.add(structure);
		} else if ("alpha".equals(localName)) {
			structure = new CT_PositiveFixedPercentage(ColorTransformEnum.Alpha);
			colorTransformList.add(structure);
		} else if ("alphaOff".equals(localName)) {
			structure = new CT_FixedPercentage(ColorTransformEnum.AlphaOffset);
			colorTransformList.add(structure);
		} else if ("alphaMod".equals(localName)) {
			structure = new CT_PositivePercentage(ColorTransformEnum.AlphaModulation);
			colorTransformList.add(structure);
		} else if ("hue".equals(localName)) {
			structure = new CT_PositiveFixedAngle(ColorTransformEnum.Hue);
			colorTransformList.add(structure);
		} else if ("hueOff".equals(localName)) {
			structure = new CT_Angle(ColorTransformEnum.HueOffset);
			colorTransformList.add(structure);
		} else if ("hueMod".equals(localName)) {
			structure = new CT_PositivePercentage(ColorTransformEnum.HueModulation);
			colorTransformList.add(structure);
		} else if ("sat".equals(localName)) {
			structure = new CT_Percentage(ColorTransformEnum.Saturation);
			colorTransformList.add(structure);
		} else if ("satOff".equals(localName)) {
			structure = new CT_Percentage(ColorTransformEnum.SaturationOffset);
			colorTransformList.add(structure);
		} else if ("satMod".equals(localName)) {
			structure = new CT_Percentage(ColorTransformEnum.SaturationModulation);
			colorTransformList.add(structure);
		} else if ("lum".equals(localName)) {
			structure = new CT_Percentage(ColorTransformEnum.Luminance);
			colorTransformList.add(structure);
		} else if ("lumOff".equals(localName)) {
			structure = new CT_Percentage(ColorTransformEnum.LuminanceOffset);
			colorTransformList.add(structure);
		} else if ("lumMod".equals(localName)) {
			structure = new CT_Percentage(ColorTransformEnum.LuminanceModulation);
			colorTransformList.add(structure);
		} else if ("red".equals(localName)) {
			structure = new CT_Percentage(ColorTransformEnum.Red);
			colorTransformList.add(structure);
		} else if ("redOff".equals(localName)) {
			structure = new CT_Percentage(ColorTransformEnum.RedOffset);
			colorTransformList.add(structure);
		} else if ("redMod".equals(localName)) {
			structure = new CT_Percentage(ColorTransformEnum.RedModulation);
			colorTransformList.add(structure);
		} else if ("green".equals(localName)) {
			structure = new CT_Percentage(ColorTransformEnum.Green);
			colorTransformList.add(structure);
		} else if ("greenOff".equals(localName)) {
			structure = new CT_Percentage(ColorTransformEnum.GreenOffset);
			colorTransformList.add(structure);
		} else if ("greenMod".equals(localName)) {
			structure = new CT_Percentage(ColorTransformEnum.GreenModulation);
			colorTransformList.add(structure);
		} else if ("blue".equals(localName)) {
			structure = new CT_Percentage(ColorTransformEnum.Blue);
			colorTransformList.add(structure);
		} else if ("blueOff".equals(localName)) {
			structure = new CT_Percentage(ColorTransformEnum.BlueOffset);
			colorTransformList.add(structure);
		} else if ("blueMod".equals(localName)) {
			structure = new CT_Percentage(ColorTransformEnum.BlueModulation);
			colorTransformList.add(structure);
		} else if ("gamma".equals(localName)) {
			structure = new CT_GammaTransform(ColorTransformEnum.Gamma);
			colorTransformList.add(structure);
		} else if ("invGamma".equals(localName)) {
			structure = new CT_InverseGammaTransform(ColorTransformEnum.InverseGamma);
			colorTransformList.add(structure);
		} else {
			throw new RuntimeException("Element 'CT_SystemColor' sholdn't have child element '" + localName + "'!");
		}
		return structure;
	}

}
