/*
 * Reads text-run formatting as typed values over an abstract getProperty, which subclasses back
 * with their own lookup chains. Fill-based colors are resolved against a ColorScheme, and the
 * underline color reuses the resolved text color. Font names come from the typeface entry 1701
 * inside font containers and read null when absent. Most other getters dereference directly, so a
 * missing property throws NullPointerException.
 */
package com.lanrobex.office.powerpoint.properties.getter;

import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.ColorSchemeTextColorOverride;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.ContainerProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.FontProperties;
import com.lanrobex.office.powerpoint.properties.Property;
import com.lanrobex.office.powerpoint.properties.StringProperty;
import com.lanrobex.office.powerpoint.properties.WidthProperty;
import com.lanrobex.office.powerpoint.properties.ext.SpanStyle;

import com.google.common.base.Preconditions;

import javax.annotation.CheckForNull;

public abstract class SpanPropertiesGetterBase {
	private int getWidthPoint(int name) {
		WidthProperty wp = getPropertyByName(name);
		// Point widths require type 3; checkArgument throws IllegalArgumentException here, unlike
		// the checkState used for the baseline.
		Preconditions.checkArgument(wp.getType() == 3);
		return wp.getValue();
	}

	private boolean getBoolean(int name) {
		BooleanProperty prop = getPropertyByName(name);
		// A value counts as true only if it equals BooleanProperty.TRUE.
		return prop.equals(BooleanProperty.TRUE);
	}

	@SuppressWarnings("unchecked")
	private <T extends Property> T getPropertyByName(int id) {
		T ret = (T) getProperty(id);
		return ret;
	}

	public int getFontSize() {
		return getWidthPoint(104);
	}

	public boolean isBold() {
		return getBoolean(105);
	}

	public boolean isItalic() {
		return getBoolean(106);
	}

	public int getTextColor(ColorScheme cs) {
		FillProperty fp = getPropertyByName(107);
		// Pattern fills are tested first and rendered transparent.
		if (FillProperty.PatternFill.class.isInstance(fp)) {
			return ColorProperty.TRANSPARENT.getARGB(cs);
		}
		// Order of cases: NoFill gives transparent, SolidFill gives its color, and any other fill
		// falls back to DARK.
		if (fp.equals(FillProperty.NoFill.getInstance())) {
			return ColorProperty.TRANSPARENT.getARGB(cs);
		} else if (FillProperty.SolidFill.class.isInstance(fp)) {
			FillProperty.SolidFill sf = (FillProperty.SolidFill) fp;
			return sf.getFillColor().getARGB(cs);
		} else {
			return ColorProperty.DARK.getARGB(cs);
		}
	}

	public SpanStyle.UnderlineType getUnderlineType() {
		EnumProperty ep = getPropertyByName(110);
		return (SpanStyle.UnderlineType) ep.getValue();
	}

	public int getUnderlineColor(ColorScheme cs) {
		FillProperty fp = getPropertyByName(112);
		// The scheme is wrapped so that its text color slot holds this run's resolved text color,
		// which the follow-text and scheme-based underline colors then pick up.
		ColorScheme tempcs = new ColorSchemeTextColorOverride(cs, ColorProperty.formARGBBase(getTextColor(cs)));
		if (fp.isFollowText()) {
			return tempcs.getSchemeColor(ColorScheme.ColorSchemeEnum.TextColor).getARGB(tempcs);
		}
		if (fp.equals(FillProperty.NoFill.getInstance())) {
			return ColorProperty.TRANSPARENT.getARGB(tempcs);
		} else if (FillProperty.SolidFill.class.isInstance(fp)) {
			FillProperty.SolidFill sf = (FillProperty.SolidFill) fp;
			return sf.getFillColor().getARGB(tempcs);
		} else {
			return ColorProperty.DARK.getARGB(tempcs);
		}
	}


	
	public SpanStyle.StrikeThroughType getStrikeThroughType() {
		EnumProperty ep = getPropertyByName(113);
		return (SpanStyle.StrikeThroughType) ep.getValue();
	}
	
	public int getHightlight(ColorScheme cs){
		// Unlike the text color, any non-solid highlight fill falls back to transparent rather
		// than DARK.
		FillProperty fp = getPropertyByName(114);
		if(fp.equals(FillProperty.NoFill.getInstance())){
			return ColorProperty.TRANSPARENT.getARGB(cs);
		} else if(FillProperty.SolidFill.class.isInstance(fp)){
			FillProperty.SolidFill sf = (FillProperty.SolidFill) fp;
			return sf.getFillColor().getARGB(cs);
		} else {
			return ColorProperty.TRANSPARENT.getARGB(cs);
		}
	}

	public SpanStyle.CapsType getCapsType() {
		EnumProperty ep = getPropertyByName(116);
		return (SpanStyle.CapsType) ep.getValue();
	}

	public int getCharacterSpacing() {
		return getWidthPoint(117);
	}

	public boolean isNormalizeHeights() {
		return getBoolean(118);
	}

	public int getBaseline() {
		WidthProperty wp = getPropertyByName(119);
		// The baseline must carry width type 1, or an IllegalStateException is thrown.
		Preconditions.checkState(wp.getType() == 1);
		return wp.getValue();
	}

	@CheckForNull
	private String getFontName(int id) {
		ContainerProperty<FontProperties> cp = getPropertyByName(id);
		// An absent container or one with no font properties gives null.
		if (cp == null || cp.getProperties() == null)
			return null;
		// Only the typeface entry of the font properties is returned
		StringProperty tp = (StringProperty) cp.getProperties().getProperty(
				1701);
		return tp != null ? tp.getValue() : null;
	}

	@CheckForNull
	public String getLatinFontName() {
		return getFontName(126);
	}

	@CheckForNull
	public String getEastAsianFontName() {
		return getFontName(127);
	}

	@CheckForNull
	public String getComplexScriptFontName() {
		return getFontName(128);
	}

	@CheckForNull
	public String getSymbolFontName() {
		return getFontName(129);
	}


	@Override
	public String toString() {
		// Every getter listed is called, so toString throws if a required property is missing or
		// has the wrong width type.
		return "SpanPropertiesGetterBase [getFontSize()=" + getFontSize()
				+ ", isBold()=" + isBold() + ", isItalic()=" + isItalic()
				+ ", getUnderlineType()=" + getUnderlineType()
				+ ", getStrikeThroughType()=" + getStrikeThroughType()
				+ ", getCapsType()=" + getCapsType()
				+ ", getCharacterSpacing()=" + getCharacterSpacing()
				+ ", isNormalizeHeights()=" + isNormalizeHeights()
				+ ", getBaseline()=" + getBaseline() + ", getLatinFontName()="
				+ getLatinFontName() + ", getEastAsianFontName()="
				+ getEastAsianFontName() + ", getComplexScriptFontName()="
				+ getComplexScriptFontName() + ", getSymbolFontName()="
				+ getSymbolFontName() + "]";
	}

	protected abstract Property getProperty(int propertyId);
}
