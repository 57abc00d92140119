/*
 * Holds one color element whose val attribute is kept as bytes, along with the color transforms
 * nested under it. setAttributes captures val, and getHandlerWithSetMember builds a transform
 * record from a child element name. Each record is appended to colorTransformList before it is
 * returned, so the list and the caller share the same object. The list keeps the transforms in the
 * order the calls arrive. Child names outside the fixed set of transform names end parsing with a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.properties.ext.ColorTransformEnum;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SRgbColor extends ElementRecord {

	/**
	 * Holds the characters of the val attribute, encoded with the platform default charset rather
	 * than decoded into values. For "FF8000" this gives six bytes, one per character.
	 */
	public byte[] val;
	
	/**
	 * Transforms are kept in call order, and duplicates stay, so two alpha children give two
	 * entries. tint, shade and alpha all use CT_PositiveFixedPercentage, so readers must check the
	 * ColorTransformEnum tag to tell them apart.
	 */
	public List<ElementRecord> colorTransformList = new ArrayList<ElementRecord>();
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// A missing val attribute makes getValue return null, and the String constructor then
		// throws NullPointerException, so the attribute is effectively required.
		String val = attributes.getValue("val");
		this.val = new String(val).getBytes();
	}
	/**
	 * Dispatches on the exact, case-sensitive element name. Because each literal calls equals on
	 * qName, a null name matches nothing and falls through to the exception.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		if("tint".equals(qName)) {
			CT_PositiveFixedPercentage item = new CT_PositiveFixedPercentage(ColorTransformEnum.Tint);
			// Adding before returning means the entry is already in the list while the caller goes
			// on to fill the same instance.
			colorTransformList.add(item);
			return item;
		} else if("shade".equals(qName)) {
			CT_PositiveFixedPercentage item = new CT_PositiveFixedPercentage(ColorTransformEnum.Shade);
			colorTransformList.add(item);
			return item;
		} else if("comp".equals(qName)) {
			CT_ComplementTransform item = new CT_ComplementTransform(ColorTransformEnum.Complement);
			colorTransformList.add(item);
			return item;
		} else if("inv".equals(qName)) {
			CT_InverseTransform item = new CT_InverseTransform(ColorTransformEnum.Inverse);
			colorTransformList.add(item);
			return item;
		} else if("gray".equals(qName)) {
			CT_GrayscaleTransform item = new CT_GrayscaleTransform(ColorTransformEnum.Gray);
			colorTransformList.add(item);
			return item;
		} else if("alpha".equals(qName)) {
			CT_PositiveFixedPercentage item = new CT_PositiveFixedPercentage(ColorTransformEnum.Alpha);
			colorTransformList.add(item);
			return item;
		} else if("alphaOff".equals(qName)) {
			// alphaOff is the only name mapped to CT_FixedPercentage.
			CT_FixedPercentage item = new CT_FixedPercentage(ColorTransformEnum.AlphaOffset);
			colorTransformList.add(item);
			return item;
		} else if("alphaMod".equals(qName)) {
			CT_PositivePercentage item = new CT_PositivePercentage(ColorTransformEnum.AlphaModulation);
			colorTransformList.add(item);
			return item;
		} else if("hue".equals(qName)) {
			// hue and hueOff take angle records, CT_PositiveFixedAngle and CT_Angle, while hueMod
			// takes a percentage record.
			CT_PositiveFixedAngle item = new CT_PositiveFixedAngle(ColorTransformEnum.Hue);
			colorTransformList.add(item);
			return item;
		} else if("hueOff".equals(qName)) {
			CT_Angle item = new CT_Angle(ColorTransformEnum.HueOffset);
			colorTransformList.add(item);
			return item;
		} else if("hueMod".equals(qName)) {
			CT_PositivePercentage item = new CT_PositivePercentage(ColorTransformEnum.HueModulation);
			colorTransformList.add(item);
			return item;
		} else if("sat".equals(qName)) {
			CT_Percentage item = new CT_Percentage(ColorTransformEnum.Saturation);
			colorTransformList.add(item);
			return item;
		} else if("satOff".equals(qName)) {
			CT_Percentage item = new CT_Percentage(ColorTransformEnum.SaturationOffset);
			colorTransformList.add(item);
			return item;
		} else if("satMod".equals(qName)) {
			CT_Percentage item = new CT_Percentage(ColorTransformEnum.SaturationModulation);
			colorTransformList.add(item);
			return item;
		} else if("lum".equals(qName)) {
			CT_Percentage item = new CT_Percentage(ColorTransformEnum.Luminance);
			colorTransformList.add(item);
			return item;
		} else if("lumOff".equals(qName)) {
			CT_Percentage item = new CT_Percentage(ColorTransformEnum.LuminanceOffset);
			colorTransformList.add(item);
			return item;
		} else if("lumMod".equals(qName)) {
			CT_Percentage item = new CT_Percentage(ColorTransformEnum.LuminanceModulation);
			colorTransformList.add(item);
			return item;
		} else if("red".equals(qName)) {
			CT_Percentage item = new CT_Percentage(ColorTransformEnum.Red);
			colorTransformList.add(item);
			return item;
		} else if("redOff".equals(qName)) {
			CT_Percentage item = new CT_Percentage(ColorTransformEnum.RedOffset);
			colorTransformList.add(item);
			return item;
		} else if("redMod".equals(qName)) {
			CT_Percentage item = new CT_Percentage(ColorTransformEnum.RedModulation);
			colorTransformList.add(item);
			return item;
		} else if("green".equals(qName)) {
			CT_Percentage item = new CT_Percentage(ColorTransformEnum.Green);
			colorTransformList.add(item);
			return item;
		} else if("greenOff".equals(qName)) {
			CT_Percentage item = new CT_Percentage(ColorTransformEnum.GreenOffset);
			colorTransformList.add(item);
			return item;
		} else if("greenMod".equals(qName)) {
			CT_Percentage item = new CT_Percentage(ColorTransformEnum.GreenModulation);
			colorTransformList.add(item);
			return item;
		} else if("blue".equals(qName)) {
			CT_Percentage item = new CT_Percentage(ColorTransformEnum.Blue);
			colorTransformList.add(item);
			return item;
		} else if("blueOff".equals(qName)) {
			CT_Percentage item = new CT_Percentage(ColorTransformEnum.BlueOffset);
			colorTransformList.add(item);
			return item;
		} else if("blueMod".equals(qName)) {
			CT_Percentage item = new CT_Percentage(ColorTransformEnum.BlueModulation);
			colorTransformList.add(item);
			return item;
		} else if("gamma".equals(qName)) {
			CT_GammaTransform item = new CT_GammaTransform(ColorTransformEnum.Gamma);
			colorTransformList.add(item);
			return item;
		} else if("invGamma".equals(qName)) {
			CT_InverseGammaTransform item = new CT_InverseGammaTransform(ColorTransformEnum.InverseGamma);
			colorTransformList.add(item);
			return item;
		} else {
			// Any other name ends parsing with an unchecked exception, and nothing is added to the
			// list. A prefixed name such as "a:tint" lands here too, because it does not equal
			// "tint".
			throw new RuntimeException("Element 'CT_ScRgbColor' sholdn't have child element '" + qName + "'!");
		}
	}
	
}
