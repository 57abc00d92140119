/*
 * Models a document color as one of four kinds (a literal ARGB value, a preset, a system color or
 * a theme slot), each with an optional list of color filters, and turns it into a packed ARGB int.
 * Callers build values through the static factories. These convert hex, percentage and HSL inputs
 * into ARGBColorProperty, or wrap an enum in the matching subclass. getARGB asks the subclass for
 * a base value through getARGBImpl, passing the ColorScheme on so theme slots can be looked up,
 * and then runs the filters over that value. No field changes after construction, except where
 * formRGBBase(alpha, value) sets the filter list on an object it has just built.
 */
package com.lanrobex.office.wio.docmodel.color;

import android.graphics.Color;

import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt.ARGBColorProperty.ColorType;
import com.lanrobex.office.wio.docmodel.color.ColorScheme.ColorSchemeEnum;
import com.lanrobex.office.wio.docmodel.color.ISystemColorProvider.SystemColorEnum;
import com.lanrobex.office.wio.docmodel.color.filter.AlphaColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.ColorFilter;
import com.lanrobex.office.wio.docmodel.properties.Property;

import java.util.ArrayList;
import java.util.List;

import com.google.common.collect.ImmutableList;

import javax.annotation.Nullable;

public abstract class ColorPropertyExt extends Property {
	private static final long serialVersionUID = 3631971945637754012L;

	/**
	 * All four bytes are zero, so alpha is 0; with no filters its getARGB returns 0, and
	 * SystemColorProperty and ColorSchemeImpl both fall back to it.
	 */
	public static final ColorPropertyExt TRANSPARENT = formRGBBase(0x0);
	/**
	 * Opaque black; ColorSchemeImpl returns it for StyleColor and TextColor.
	 */
	public static final ColorPropertyExt DARK = formRGBBase(0xff000000);
	public static final ColorPropertyExt Red = formRGBBase(0xffff0000);
	public static final ColorPropertyExt White = formRGBBase(0xffffffff);

	/**
	 * Filters that getARGB runs over the base color; null when built without filters, and clone
	 * turns null into an empty list, which getARGB treats the same way.
	 */
	private ImmutableList<? extends ColorFilter> filterList;

	/**
	 * Each channel is integer-divided by 1,000,000 before Color.rgb, so 255,000,000 gives 255 and
	 * anything under 1,000,000 gives 0; the result is opaque and tagged RgbColorModelPercentage.
	 */
	public static ColorPropertyExt formRGBPercentageBase(int r,
			int g, int b) {
		return new ARGBColorProperty(
				ColorType.RgbColorModelPercentage,
				Color.rgb((r / 1_000_000), g / 1_000_000,
						b / 1_000_000));
	}

	/**
	 * Same conversion as the three-argument form, with filterList attached as given.
	 */
	public static ColorPropertyExt formRGBPercentageBase(int r,
			int g, int b,
			ImmutableList<? extends ColorFilter> filterList) {
		return new ARGBColorProperty(
				ColorType.RgbColorModelPercentage,
				Color.rgb((r / 1_000_000), g / 1_000_000,
						b / 1_000_000), filterList);
	}

	/**
	 * Unpacks all four bytes of value, so its top byte becomes the alpha: 0xff0000ff gives opaque
	 * blue while 0x000000ff gives fully transparent blue.
	 */
	public static ColorPropertyExt formRGBBase(int value) {
		return new ARGBColorProperty(ColorType.RgbColorModelHex,
				Color.argb((value >> 24) & 0xFF, (value >> 16) & 0xFF,
						(value >> 8) & 0xFF, value & 0xFF));
	}

	/**
	 * Unlike formRGBBase(int), only the low 24 bits are read and Color.rgb makes the result
	 * opaque, so 0x000000ff gives 0xff0000ff.
	 */
	public static ColorPropertyExt formRGBBase(int value,
			@Nullable ImmutableList<? extends ColorFilter> filterList) {
		return new ARGBColorProperty(ColorType.RgbColorModelHex,
				Color.rgb((value >> 16) & 0xFF, (value >> 8) & 0xFF,
						value & 0xFF), filterList);
	}

	/**
	 * Builds the color from value's own bytes, top byte included, then puts one AlphaColorFilter
	 * in place of the null filter list. Its argument scales alpha from 0..255 to 0..100000: alpha
	 * 128 gives 128 * 100000 / 255.0 = 50196.07, truncated to 50196.
	 */
	public static ColorPropertyExt formRGBBase(int alpha, int value) {
		ColorPropertyExt color = formRGBBase(value);
		color.filterList = ImmutableList.of(new AlphaColorFilter(
				(int) (alpha * 1000 * 100 / 255.0)));
		return color;
	}

	/**
	 * Converts hue in 1/60000 of a degree, and saturation and lightness in 1/1000 of a percent,
	 * into an opaque RGB color tagged HslColor, without filters. Worked case: hue100th 0,
	 * saturation1000th 100000 and lightness1000th 50000 give h 0, s 1, l 0.5, temp2 1 and temp1 0.
	 * tempR is 1/3, on the flat part, so red is 255. tempG is 0, the start of the rising ramp, so
	 * green is 0. Blue lands at 2/3 and truncates to 0, giving 0xFFFF0000.
	 */
	public static ColorPropertyExt fromHSL(int hue100th,
			int saturation1000th, int lightness1000th) {
		// Zero saturation means gray: each channel is lightness scaled to 0..255, so 50000 gives
		// 50 / 100.0 * 255 = 127.5, truncated to 127.
		if (saturation1000th == 0) {
			int lightness = (int) (lightness1000th / 1000 / 100.0f * 0xFF);
			return new ARGBColorProperty(ColorType.HslColor,
					Color.rgb(lightness, lightness, lightness));
		}

		float h = hue100th / 60000; // hue in whole degrees
		// Integer division by 1000 runs first, so any fraction of a whole percent is dropped
		// before scaling to 0..1.
		float l = lightness1000th / 1000 / 100.0f;
		float s = saturation1000th / 1000 / 100.0f;
		float temp2;

		// temp2 and temp1 = 2l - temp2 are the highest and lowest levels the channel ramps below
		// can produce.
		if (l < 0.5) {
			temp2 = l * (1 + s);
		} else {
			temp2 = l + s - (l * s);
		}

		float temp1 = 2 * l - temp2;

		float temp3 = h / 360; // hue as fraction of a circle
		// Each channel reads the hue at its own offset: red a third of a circle ahead, blue a
		// third behind.
		float tempR = temp3 + 1.0f / 3.0f; // hue + 1 / 3
		float tempG = temp3; // hue
		float tempB = temp3 - 1.0f / 3.0f; // hue - 1 / 3

		// One shift by 1 brings each offset back into 0..1 as long as temp3 itself lies in 0..1.
		tempR = tempR < 0 ? tempR + 1 : tempR;
		tempG = tempG < 0 ? tempG + 1 : tempG;
		tempB = tempB < 0 ? tempB + 1 : tempB;

		tempR = tempR > 1 ? tempR - 1 : tempR;
		tempG = tempG > 1 ? tempG - 1 : tempG;
		tempB = tempB > 1 ? tempB - 1 : tempB;

		// Piecewise ramp over the wrapped offset: rising below 1/6, flat at temp2 up to 1/2,
		// falling until 2/3, else temp1. An offset of exactly 0.5 takes the falling ramp and
		// yields temp2.
		float r = tempR < (1.0f / 6.0f) ? (temp1 + (temp2 - temp1) * 6
				* tempR)
				: (tempR >= 1 / 6.0f && tempR < 0.5) ? temp2 : ((0.5 <= tempR && tempR < 2.0f / 3.0f) ? (temp1 + (temp2 - temp1)
						* 6 * (2.0f / 3.0f - tempR)) : temp1);
		float g = tempG < (1.0f / 6.0f) ? (temp1 + (temp2 - temp1) * 6
				* tempG)
				: (tempG >= 1 / 6.0f && tempG < 0.5) ? temp2 : ((0.5 <= tempG && tempG < 2.0f / 3.0f) ? (temp1 + (temp2 - temp1)
						* 6 * (2.0f / 3.0f - tempG)) : temp1);
		float b = tempB < (1.0f / 6.0f) ? (temp1 + (temp2 - temp1) * 6
				* tempB)
				: (tempB >= 1 / 6.0f && tempB < 0.5) ? temp2 : ((0.5 <= tempB && tempB < 2.0f / 3.0f) ? (temp1 + (temp2 - temp1)
						* 6 * (2.0f / 3.0f - tempB)) : temp1);

		// Channels in 0..1 are scaled by 255 and truncated; Color.rgb sets alpha to 0xFF.
		return new ARGBColorProperty(ColorType.HslColor,
				Color.rgb((int) (r * 255), (int) (g * 255), (int) (b * 255)));
	}

	/**
	 * Same conversion as the three-argument fromHSL, step for step, except that both the gray
	 * result and the general result carry filterList.
	 */
	public static ColorPropertyExt fromHSL(int hue100th,
			int saturation1000th, int lightness1000th,
			ImmutableList<? extends ColorFilter> filterList) {
		if (saturation1000th == 0) {
			int lightness = (int) (lightness1000th / 1000 / 100.0f * 0xFF);
			return new ARGBColorProperty(ColorType.HslColor,
					Color.rgb(lightness, lightness, lightness), filterList);
		}

		float h = hue100th / 60000; // hue in whole degrees
		float l = lightness1000th / 1000 / 100.0f;
		float s = saturation1000th / 1000 / 100.0f;
		float temp2;

		if (l < 0.5) {
			temp2 = l * (1 + s);
		} else {
			temp2 = l + s - (l * s);
		}

		float temp1 = 2 * l - temp2;

		float temp3 = h / 360; // hue as fraction of a circle
		float tempR = temp3 + 1.0f / 3.0f; // hue + 1 / 3
		float tempG = temp3; // hue
		float tempB = temp3 - 1.0f / 3.0f; // hue - 1 / 3

		tempR = tempR < 0 ? tempR + 1 : tempR;
		tempG = tempG < 0 ? tempG + 1 : tempG;
		tempB = tempB < 0 ? tempB + 1 : tempB;

		tempR = tempR > 1 ? tempR - 1 : tempR;
		tempG = tempG > 1 ? tempG - 1 : tempG;
		tempB = tempB > 1 ? tempB - 1 : tempB;

		float r = tempR < (1.0f / 6.0f) ? (temp1 + (temp2 - temp1) * 6
				* tempR)
				: (tempR >= 1 / 6.0f && tempR < 0.5) ? temp2 : ((0.5 <= tempR && tempR < 2.0f / 3.0f) ? (temp1 + (temp2 - temp1)
						* 6 * (2.0f / 3.0f - tempR)) : temp1);
		float g = tempG < (1.0f / 6.0f) ? (temp1 + (temp2 - temp1) * 6
				* tempG)
				: (tempG >= 1 / 6.0f && tempG < 0.5) ? temp2 : ((0.5 <= tempG && tempG < 2.0f / 3.0f) ? (temp1 + (temp2 - temp1)
						* 6 * (2.0f / 3.0f - tempG)) : temp1);
		float b = tempB < (1.0f / 6.0f) ? (temp1 + (temp2 - temp1) * 6
				* tempB)
				: (tempB >= 1 / 6.0f && tempB < 0.5) ? temp2 : ((0.5 <= tempB && tempB < 2.0f / 3.0f) ? (temp1 + (temp2 - temp1)
						* 6 * (2.0f / 3.0f - tempB)) : temp1);

		return new ARGBColorProperty(ColorType.HslColor,
				Color.rgb((int) (r * 255), (int) (g * 255), (int) (b * 255)),
				filterList);
	}

	/**
	 * Color named by a PresetColorEnum; the enum alone supplies the base value, so the scheme
	 * passed to getARGB plays no part before filtering.
	 */
	public static class PresetColorProperty extends ColorPropertyExt {
		private static final long serialVersionUID = 1L;

		private PresetColorEnum preset;

		PresetColorProperty(PresetColorEnum preset) {
			this(preset, null);
		}

		PresetColorProperty(PresetColorEnum preset,
				ImmutableList<? extends ColorFilter> filterList) {
			super(filterList);
			this.preset = preset;
		}

		public PresetColorEnum getPresetColor() {
			return preset;
		}

		/**
		 * Matches only another PresetColorProperty with the same preset; filter lists are not
		 * compared.
		 */
		@Override
		public boolean equals(Property aProperty) {
			Class<PresetColorProperty> typeClass = PresetColorProperty.class;
			if (typeClass.isInstance(aProperty)) {
				PresetColorProperty otherColor = (PresetColorProperty) aProperty;
				return otherColor.preset == preset;
			} else {
				return false;
			}
		}

		/**
		 * Copies the preset and builds a fresh list from each filter's clone(); a null filter list
		 * becomes an empty one.
		 */
		@Override
		public PresetColorProperty clone()
				throws CloneNotSupportedException {
			PresetColorEnum preset = this.preset;
			List<ColorFilter> filterList = new ArrayList<ColorFilter>();
			ImmutableList<? extends ColorFilter> myFilterList = this
					.getColorFilters();
			if (myFilterList != null) {
				for (int i = 0; i < myFilterList.size(); ++i) {
					filterList.add(myFilterList.get(i).clone());
				}
			}

			return new PresetColorProperty(preset,
					ImmutableList.copyOf(filterList));
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("PresetColor(" + preset.toString() + ")");
			return builder.toString();
		}

		@Override
		protected int getARGBImpl(ColorScheme scheme) {
			return preset.getARGB();
		}

	}

	/**
	 * Color keyed by a SystemColorEnum plus an optional ARGB lastColor; fromSystemColor passes
	 * null for lastColor in both overloads.
	 */
	public static class SystemColorProperty extends ColorPropertyExt {
		private static final long serialVersionUID = 1L;

		private SystemColorEnum index;
		private Integer lastColor;

		SystemColorProperty(SystemColorEnum index,
				Integer lastColor) {
			this(index, lastColor, null);
		}

		SystemColorProperty(SystemColorEnum index,
				Integer lastColor,
				@Nullable ImmutableList<? extends ColorFilter> filterList) {
			super(filterList);
			this.index = index;
			this.lastColor = lastColor;
		}

		public SystemColorEnum getSystemColor() {
			return index;
		}

		public @Nullable Integer getLastColor() {
			return lastColor;
		}

		/**
		 * Compares index and lastColor, treating two null lastColors as equal; filters play no
		 * part.
		 */
		@Override
		public boolean equals(Property aProperty) {
			Class<SystemColorProperty> typeClass = SystemColorProperty.class;
			if (typeClass.isInstance(aProperty)) {
				SystemColorProperty otherColor = (SystemColorProperty) aProperty;
				return otherColor.index == index
						&& (lastColor == null ? otherColor.lastColor == null
								: lastColor.equals(otherColor.lastColor));
			} else {
				return false;
			}
		}

		/**
		 * Same copying as PresetColorProperty.clone, keeping index and lastColor.
		 */
		@Override
		public SystemColorProperty clone()
				throws CloneNotSupportedException {
			SystemColorEnum index = this.index;
			Integer lastColor = this.lastColor;
			List<ColorFilter> filterList = new ArrayList<ColorFilter>();
			ImmutableList<? extends ColorFilter> myFilterList = this
					.getColorFilters();
			if (myFilterList != null) {
				for (int i = 0; i < myFilterList.size(); ++i) {
					filterList.add(myFilterList.get(i).clone());
				}
			}

			return new SystemColorProperty(index, lastColor,
					ImmutableList.copyOf(filterList));
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("SysColor(" + index + ")");
			return builder.toString();
		}

		/**
		 * A stored lastColor is returned as is; otherwise the base is TRANSPARENT's value, 0,
		 * which then goes through this color's filters.
		 */
		@Override
		protected int getARGBImpl(ColorScheme scheme) {
			if (lastColor != null) {
				return lastColor;
			}
			return TRANSPARENT.getARGB(scheme);
		}

	}

	/**
	 * Theme-slot reference that holds no color of its own and resolves through the scheme handed
	 * to getARGB.
	 */
	public static class SchemeColorProperty extends ColorPropertyExt {
		private static final long serialVersionUID = 1L;

		private ColorSchemeEnum index;

		SchemeColorProperty(ColorSchemeEnum index) {
			this(index, null);
		}

		SchemeColorProperty(ColorSchemeEnum index,
				@Nullable ImmutableList<? extends ColorFilter> filterList) {
			super(filterList);
			this.index = index;
		}

		public ColorSchemeEnum getColorSchemeIndex() {
			return index;
		}

		/**
		 * The slot's color is resolved in full, its own filters included, and getARGB then runs
		 * this property's filters on top; with ColorSchemeImpl an unset slot yields TRANSPARENT,
		 * so the base is 0.
		 */
		@Override
		protected int getARGBImpl(ColorScheme scheme) {
			return scheme.getSchemeColor(index).getARGB(scheme);
		}

		@Override
		public boolean equals(Property aProperty) {
			Class<SchemeColorProperty> typeClass = SchemeColorProperty.class;
			if (typeClass.isInstance(aProperty)) {
				SchemeColorProperty otherColor = (SchemeColorProperty) aProperty;
				return otherColor.index == index;
			} else {
				return false;
			}
		}

		/**
		 * Same copying as PresetColorProperty.clone, keeping index.
		 */
		@Override
		public SchemeColorProperty clone()
				throws CloneNotSupportedException {
			ColorSchemeEnum index = this.index;
			List<ColorFilter> filterList = new ArrayList<ColorFilter>();
			ImmutableList<? extends ColorFilter> myFilterList = this
					.getColorFilters();
			if (myFilterList != null) {
				for (int i = 0; i < myFilterList.size(); ++i) {
					filterList.add(myFilterList.get(i).clone());
				}
			}

			return new SchemeColorProperty(index,
					ImmutableList.copyOf(filterList));
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("Color(" + index + ")");
			return builder.toString();
		}

	}

	/**
	 * Literal packed ARGB color plus a tag recording which input form produced it; the tag is
	 * stored and compared but never used to compute the value.
	 */
	public static class ARGBColorProperty extends ColorPropertyExt {
		private static final long serialVersionUID = 1L;

		private int color;
		private ColorType colorType;

		ARGBColorProperty(ColorType colorType, int color) {
			this(colorType, color, null);
		}

		ARGBColorProperty(ColorType colorType, int color,
				ImmutableList<? extends ColorFilter> filterList) {
			super(filterList);
			this.colorType = colorType;
			this.color = color;
		}

		@Override
		protected int getARGBImpl(ColorScheme scheme) {
			return color;
		}

		public ColorType getRecommendColorType() {
			return colorType;
		}

		public int getColorPresentValue() {
			return color;
		}

		/**
		 * Both color and colorType must match, so the same ARGB built from hex and from HSL
		 * compares unequal; filters are not compared.
		 */
		@Override
		public boolean equals(Property aProperty) {
			Class<ARGBColorProperty> typeClass = ARGBColorProperty.class;
			if (typeClass.isInstance(aProperty)) {
				ARGBColorProperty otherColor = (ARGBColorProperty) aProperty;
				return otherColor.color == color
						&& otherColor.colorType == colorType;
			} else {
				return false;
			}
		}

		@Override
		public ARGBColorProperty clone()
				throws CloneNotSupportedException {
			int color = this.color;
			ColorType colorType = this.colorType;
			List<ColorFilter> filterList = new ArrayList<ColorFilter>();
			ImmutableList<? extends ColorFilter> myFilterList = this
					.getColorFilters();
			if (myFilterList != null) {
				for (int i = 0; i < myFilterList.size(); ++i) {
					filterList.add(myFilterList.get(i).clone());
				}
			}

			return new ARGBColorProperty(colorType, color,
					ImmutableList.copyOf(filterList));
		}

		/**
		 * Integer.toHexString drops leading zeros, so TRANSPARENT prints as ( 0x0 ) and DARK as (
		 * 0xff000000 ).
		 */
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("( 0x" + Integer.toHexString(color) + " )");
			return builder.toString();
		}

		public enum ColorType {
			RgbColorModelPercentage, HslColor, RgbColorModelHex,
		}

	}

	/**
	 * Leaves filterList null, so getARGB returns the base color unchanged.
	 */
	public ColorPropertyExt() {
		super();
	}

	public ColorPropertyExt(ImmutableList<? extends ColorFilter> filterList) {
		super();
		this.filterList = filterList;
	}

	protected abstract int getARGBImpl(ColorScheme scheme);

	/**
	 * Non-alpha filters run in list order on the base color. Alpha filters are held back, and only
	 * the last one in the list is applied, after all the others. For [AlphaColorFilter a, F,
	 * AlphaColorFilter b], F runs and then b; a is never applied.
	 */
	public int getARGB(ColorScheme scheme /* for scheme color */) {
		int color = getARGBImpl(scheme);
		if (filterList != null) {
			AlphaColorFilter alphaFilter = null;
			for (int i = 0; i < filterList.size(); ++i) {
				ColorFilter filter = filterList.get(i);
				if (AlphaColorFilter.class.isInstance(filter)) {
					alphaFilter = (AlphaColorFilter) filter;
				} else {
					color = filter.filter(color);
				}
			}

			if (alphaFilter != null) {
				color = alphaFilter.filter(color);
			}

			return color;
		} else {
			return color;
		}
	}

	/**
	 * Null when built without filters, and an empty list after clone of such a color.
	 */
	public @Nullable ImmutableList<? extends ColorFilter> getColorFilters() {
		return filterList;
	}

	/**
	 * No lastColor is supplied, so the result resolves to TRANSPARENT's value before any filters.
	 */
	public static ColorPropertyExt fromSystemColor(
			SystemColorEnum systemColorIndex) {
		return new SystemColorProperty(systemColorIndex, null);
	}

	public static ColorPropertyExt fromSystemColor(
			SystemColorEnum systemColorIndex,
			ImmutableList<? extends ColorFilter> filterList) {
		return new SystemColorProperty(systemColorIndex, null, filterList);
	}

	public static ColorPropertyExt fromColorScheme(ColorSchemeEnum index) {
		return new SchemeColorProperty(index);
	}

	public static ColorPropertyExt fromColorScheme(ColorSchemeEnum index,
			ImmutableList<? extends ColorFilter> filterList) {
		return new SchemeColorProperty(index, filterList);
	}

	public static ColorPropertyExt fromPresetColor(PresetColorEnum index) {
		return new PresetColorProperty(index);
	}

	public static ColorPropertyExt fromPresetColor(PresetColorEnum index,
			ImmutableList<? extends ColorFilter> filterList) {
		return new PresetColorProperty(index, filterList);
	}

	@Override
	public abstract ColorPropertyExt clone() throws CloneNotSupportedException;

	@Override
	public abstract String toString();

}
