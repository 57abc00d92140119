/*
 * Parses a color given as three required integer attributes plus an ordered list of child
 * transforms. setAttributes fills hue, sat and lum; each child element name is mapped to a
 * transform record tagged with a ColorTransformEnum value, appended to colorTransformList and
 * returned. The list keeps the order of the calls and allows repeats, so two tint children give
 * two entries.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.properties.ext.ColorTransformEnum;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_HslColor extends ElementRecord {

    /**
     * Unlike CT_HSLEffect these get no explicit defaults; Java leaves them 0 until setAttributes
     * runs.
     */
    public int hue;
    public int sat;
    public int lum;

    /**
     * Transforms in the order their child names were handed to getHandlerWithSetMember; an element
     * with no transform children leaves it empty, never null.
     */
    public List<ElementRecord> colorTransformList = new ArrayList<ElementRecord>();

    public CT_HslColor() {
        super();
    }

    /**
     * All three attributes are treated as required: if one is missing, getValue returns null and
     * Integer.parseInt throws NumberFormatException, as it also does for "12.5" or a value beyond
     * the int range.
     */
    @Override
    public void setAttributes(Attributes attributes) throws SAXException {
        hue = Integer.parseInt(attributes.getValue("hue"));
        sat = Integer.parseInt(attributes.getValue("sat"));
        lum = Integer.parseInt(attributes.getValue("lum"));
    }

    /**
     * Several names share a record class and differ only in the ColorTransformEnum passed to its
     * constructor: sat, satOff and satMod all become CT_Percentage tagged Saturation,
     * SaturationOffset and SaturationModulation, so code reading the list has to check that tag,
     * not just the class.
     */
    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        ElementRecord ret = null;

        // tint, shade and alpha share CT_PositiveFixedPercentage; only the enum tag tells them
        // apart.
        if ("tint".equals(name)) {
            ret = new CT_PositiveFixedPercentage(ColorTransformEnum.Tint);
            colorTransformList.add(ret);
        } else if ("shade".equals(name)) {
            ret = new CT_PositiveFixedPercentage(ColorTransformEnum.Shade);
            colorTransformList.add(ret);
        } else if ("comp".equals(name)) {
            ret = new CT_ComplementTransform(ColorTransformEnum.Complement);
            colorTransformList.add(ret);
        } else if ("inv".equals(name)) {
            ret = new CT_InverseTransform(ColorTransformEnum.Inverse);
            colorTransformList.add(ret);
        } else if ("gray".equals(name)) {
            ret = new CT_GrayscaleTransform(ColorTransformEnum.Gray);
            colorTransformList.add(ret);
        } else if ("alpha".equals(name)) {
            ret = new CT_PositiveFixedPercentage(ColorTransformEnum.Alpha);
            colorTransformList.add(ret);
        } else if ("alphaOff".equals(name)) {
            ret = new CT_FixedPercentage(ColorTransformEnum.AlphaOffset);
            colorTransformList.add(ret);
        } else if ("alphaMod".equals(name)) {
            ret = new CT_PositivePercentage(ColorTransformEnum.AlphaModulation);
            colorTransformList.add(ret);
        } else if ("hue".equals(name)) {
            ret = new CT_PositiveFixedAngle(ColorTransformEnum.Hue);
            colorTransformList.add(ret);
        } else if ("hueOff".equals(name)) {
            ret = new CT_Angle(ColorTransformEnum.HueOffset);
            colorTransformList.add(ret);
        } else if ("hueMod".equals(name)) {
            ret = new CT_PositivePercentage(ColorTransformEnum.HueModulation);
            colorTransformList.add(ret);
        } else if ("sat".equals(name)) {
            ret = new CT_Percentage(ColorTransformEnum.Saturation);
            colorTransformList.add(ret);
        } else if ("satOff".equals(name)) {
            ret = new CT_Percentage(ColorTransformEnum.SaturationOffset);
            colorTransformList.add(ret);
        } else if ("satMod".equals(name)) {
            ret = new CT_Percentage(ColorTransformEnum.SaturationModulation);
            colorTransformList.add(ret);
        } else if ("lum".equals(name)) {
            ret = new CT_Percentage(ColorTransformEnum.Luminance);
            colorTransformList.add(ret);
        } else if ("lumOff".equals(name)) {
            ret = new CT_Percentage(ColorTransformEnum.LuminanceOffset);
            colorTransformList.add(ret);
        } else if ("lumMod".equals(name)) {
            ret = new CT_Percentage(ColorTransformEnum.LuminanceModulation);
            colorTransformList.add(ret);
        } else if ("red".equals(name)) {
            ret = new CT_Percentage(ColorTransformEnum.Red);
            colorTransformList.add(ret);
        } else if ("redOff".equals(name)) {
            ret = new CT_Percentage(ColorTransformEnum.RedOffset);
            colorTransformList.add(ret);
        } else if ("redMod".equals(name)) {
            ret = new CT_Percentage(ColorTransformEnum.RedModulation);
            colorTransformList.add(ret);
        } else if ("green".equals(name)){
            ret = new CT_Percentage(ColorTransformEnum.Green);
            colorTransformList.add(ret);
        } else if ("greenOff".equals(name)){
            ret = new CT_Percentage(ColorTransformEnum.GreenOffset);
            colorTransformList.add(ret);
        } else if ("greenMod".equals(name)){
            ret = new CT_Percentage(ColorTransformEnum.GreenModulation);
            colorTransformList.add(ret);
        } else if ("blue".equals(name)){
            ret = new CT_Percentage(ColorTransformEnum.Blue);
            colorTransformList.add(ret);
        } else if ("blueOff".equals(name)){
            ret = new CT_Percentage(ColorTransformEnum.BlueOffset);
            colorTransformList.add(ret);
        } else if ("blueMod".equals(name)){
            ret = new CT_Percentage(ColorTransformEnum.BlueModulation);
            colorTransformList.add(ret);
        } else if ("gamma".equals(name)){
            ret = new CT_GammaTransform(ColorTransformEnum.Gamma);
            colorTransformList.add(ret);
        } else if ("invGamma".equals(name)) {
            ret = new CT_InverseGammaTransform(ColorTransformEnum.InverseGamma);
            colorTransformList.add(ret);
        } else {
            throw new RuntimeException("Element 'CT_ScRgbColor' sholdn't have child element '" + name + "'!");
        }

        return ret;
    }
}
