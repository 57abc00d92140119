/*
 * Models a color that is resolved to a packed ARGB int on demand; static factories build one of
 * four subclasses: a fixed ARGB value, a preset, a theme scheme slot or a system color. getARGB
 * asks the subclass for a base color through getARGBImpl, passing the ColorScheme so that scheme
 * colors can be looked up. It then runs the optional filter list over that color in order. The
 * filter list is fixed at construction and may be null, meaning no filters, and each subclass's
 * equals compares only its own core value, never the filters.
 */
package com.lanrobex.office.powerpoint.properties;

import android.graphics.Color;

import com.lanrobex.office.powerpoint.ISystemColorProvider.SystemColorEnum;
import com.lanrobex.office.powerpoint.color.filter.AlphaColorFilter;
import com.lanrobex.office.powerpoint.color.filter.ColorFilter;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.ColorScheme.ColorSchemeEnum;
import com.lanrobex.office.powerpoint.properties.ColorProperty.ARGBColorProperty.ColorType;
import com.lanrobex.office.powerpoint.properties.ext.PresetColorEnum;

import com.google.common.collect.ImmutableList;

import javax.annotation.Nullable;

public abstract class ColorProperty implements Property, IArrayPropertyElement {
	private static final long serialVersionUID = 3631971945637754012L;

	/**
	 * Records RgbColorModelPercentage as the type reported by getRecommendColorType and attaches
	 * no filters.
	 */
	public static ColorProperty formRGBPercentageBase(int redPercentage, int greenPercentage, int bluePercentage){
		return new ARGBColorProperty(
				ColorType.RgbColorModelPercentage, 
				Color.rgb(redPercentage / 1000000,greenPercentage / 1000000,bluePercentage / 1000000));
	}
	/**
	 * Forms a color property from percentage color components.
	 */
	public static ColorProperty formRGBPercentageBase(int redPercentage, int greenPercentage, int bluePercentage,ImmutableList<? extends ColorFilter> filterList){
		// Uses the same conversion as the three-argument form; the filters are kept and applied
		// later by getARGB.
		return new ARGBColorProperty(
				ColorType.RgbColorModelPercentage, 
				Color.rgb(redPercentage / 1000000,greenPercentage / 1000000,bluePercentage / 1000000),
				filterList);
	}
	/**
	 * The shifts and masks pull out bits 16–23, 8–15 and 0–7, so the top byte is ignored and
	 * Color.rgb sets alpha to 0xFF; 0x80FF0000 becomes 0xFFFF0000.
	 */
	public static ColorProperty formRGBBase(int colorWithNoAlpha){
		return new ARGBColorProperty(
				ColorType.RgbColorModelHex, 
				Color.rgb(colorWithNoAlpha >> 16 & 0xFF,colorWithNoAlpha >> 8 & 0xFF,colorWithNoAlpha >> 0 & 0xFF));
	}
	/**
	 * All four bytes are extracted and repacked, so the stored color equals the input;
	 * Color.TRANSPARENT, which is 0, stays 0.
	 */
	public static ColorProperty formARGBBase(int colorWithAlpha){
		return new ARGBColorProperty(
				ColorType.RgbColorModelHex, 
				Color.argb(colorWithAlpha >> 24 & 0xFF,colorWithAlpha >> 16 & 0xFF,colorWithAlpha >> 8 & 0xFF,colorWithAlpha >> 0 & 0xFF));
	}
	
	public static ColorProperty formRGBBase(int colorWithNoAlpha, @Nullable ImmutableList<? extends ColorFilter> filterList){
		return new ARGBColorProperty(
				ColorType.RgbColorModelHex, 
				Color.rgb(colorWithNoAlpha >> 16 & 0xFF,colorWithNoAlpha >> 8 & 0xFF,colorWithNoAlpha >> 0 & 0xFF),
				filterList);
	}
	/**
	 * Builds through formARGBBase, so the top byte of colorWithNoAlpha is kept. It then sets a
	 * single AlphaColorFilter whose argument rescales alpha from 0–255 to 0–100000: 255 gives
	 * 100000 and 128 gives 50196. The list it replaces was null, and this static method can assign
	 * it because the field is private to ColorProperty.
	 */
	@Deprecated
	public static ColorProperty formRGBBase(int alpha,int colorWithNoAlpha){
		ColorProperty colorProperty= formARGBBase(colorWithNoAlpha);
		colorProperty.filterList=ImmutableList.<ColorFilter>of(new AlphaColorFilter((int)(alpha * 1000 * 100  / 255.0)));
		return colorProperty;
	}

	/**
	 * Converts HSL inputs to RGB and tags the result HslColor. Hue is integer-divided by 60000
	 * into whole degrees, so 7200000 gives 120. Luminance and saturation are integer-divided by
	 * 1000 before the division by 100, so 50000 gives 0.5, and remainders under those divisors are
	 * dropped.
	 */
	public static ColorProperty fromHSL(int hue, int saturation, int luminance){
		float r, g, b, h, s, l; //this function works with floats between 0 and 1
		float temp1, temp2, tempr, tempg, tempb;
		h = (float) (hue / 60000); //h is now IN [0,360]
		l = luminance / 1000 / 100.0f;
		s = saturation / 1000 / 100.0f;

		//  1. hue -> RGB
		if(saturation == 0) { // saturation = 0 --> achromatic color / luminance defines the gray level
			// With zero saturation every channel equals the luminance scaled to 0–255 and
			// truncated: luminance 50000 gives 127, so the result is 0xFF7F7F7F.
			int gray = (int) (luminance / 1000 / 100.0f * 255.0f);
			return new ARGBColorProperty(ColorType.HslColor,Color.rgb(gray, gray, gray));
		} 
		else {
			// temp1 is the upper channel level and temp2 = 2l - temp1 is the lower one; the
			// formula for temp1 switches at l = 0.5.
			if (l < .5) { // calculate "peak value"
				temp1 = l * (1.0f + s);
			} 
			else {
				temp1 = l + s - l * s;
			}

			temp2 = 2 * l - temp1; // depending on luminance-> proportion of "peak values"
			// Red is offset a third ahead of the hue and blue a third behind, then each is wrapped
			// back into 0–1 by adding or subtracting one.
			tempr = h / 360.0f + 1 / 3.0f;
			tempg = h / 360.0f;
			tempb = h / 360.0f - 1 / 3.0f;

			if (tempr < 0){ 
				tempr++;
			}
			if (tempg < 0){
				tempg++;
			}
			if (tempb < 0){
				tempb++;
			}
			if (tempr > 1)
				tempr--;
			if (tempg > 1)
				tempg--;
			if (tempb > 1)
				tempb--;

			// here: tempRr... etc IN [0,1] / 1/6, 1/2, 2/3 with temp2...
			// assign the "peak values"
			if (tempr < 1 / 6.0f) {
				// Each channel follows the same piecewise curve: it rises from temp2 to temp1
				// below 1/6, stays at temp1 up to 1/2, falls back to temp2 by 2/3, and is temp2
				// after that.
				r = temp2 + (temp1 - temp2) * 6 * tempr;
			} else if (tempr >= 1 / 6.0f && tempr < 1 / 2.0f) {
				r = temp1;
			} else if (1 / 2.0f <= tempr && tempr < 2 / 3.0f) {
				r = temp2 + (temp1 - temp2) * 6 * (2 / 3.0f - tempr);
			} else {
				r = temp2;
			}

			if (tempg < 1 / 6.0f) {
				g = temp2 + (temp1 - temp2) * 6 * tempg;
			} else if (tempg >= 1 / 6.0f && tempg < 1 / 2.0f) {
				g = temp1;
			} else if (1 / 2.0f <= tempg && tempg < 2 / 3.0f) {
				g = temp2 + (temp1 - temp2) * 6 * (2 / 3.0f - tempg);
			} else {
				g = temp2;
			}

			if (tempb < 1 / 6.0f) {
				b = temp2 + (temp1 - temp2) * 6 * tempb;
			} else if (tempb >= 1 / 6.0f && tempb < 1 / 2.0f) {
				b = temp1;
			} else if (1 / 2.0f <= tempb && tempb < 2 / 3.0f) {
				b = temp2 + (temp1 - temp2) * 6 * (2 / 3.0f - tempb);
			} else {
				b = temp2;
			}
			
			// For example, saturation 100000, luminance 50000 and hue 0 give s=1, l=0.5, temp1=1
			// and temp2=0. Red sits at 1/3 on the plateau and gives 1, green at 0 on the ramp
			// gives 0, and blue near 2/3 gives 0, so the result is 0xFFFF0000. Channels are
			// truncated, not rounded, after multiplying by 255.
			return new ARGBColorProperty(ColorType.HslColor, Color.rgb((int) (r*255), (int) (g*255), (int) (b*255)));
		}
		
		
	}
	/**
	 * Repeats the conversion of the three-argument fromHSL step for step and adds the filter list,
	 * so a change to the math must be made in both.
	 */
	public static ColorProperty fromHSL(int hue, int saturation, int luminance, ImmutableList<? extends ColorFilter> filterList){
		float r, g, b, h, s, l; //this function works with floats between 0 and 1
		float temp1, temp2, tempr, tempg, tempb;
		h = (float) (hue / 60000); //h is now IN [0,360]
		l = luminance / 1000 / 100.0f;
		s = saturation / 1000 / 100.0f;

		//  1. hue -> RGB
		if(saturation == 0) { // saturation = 0 --> achromatic color / luminance defines the gray level
			int gray = (int) (luminance / 1000 / 100.0f * 255.0f);
			return new ARGBColorProperty(ColorType.HslColor,Color.rgb(gray, gray, gray),filterList);
		} 
		else {
			if (l < .5) { // calculate "peak value"
				temp1 = l * (1.0f + s);
			} 
			else {
				temp1 = l + s - l * s;
			}

			temp2 = 2 * l - temp1; // depending on luminance-> proportion of "peak values"
			tempr = h / 360.0f + 1 / 3.0f;
			tempg = h / 360.0f;
			tempb = h / 360.0f - 1 / 3.0f;

			if (tempr < 0){ 
				tempr++;
			}
			if (tempg < 0){
				tempg++;
			}
			if (tempb < 0){
				tempb++;
			}
			if (tempr > 1)
				tempr--;
			if (tempg > 1)
				tempg--;
			if (tempb > 1)
				tempb--;

			// here: tempRr... etc IN [0,1] / 1/6, 1/2, 2/3 with temp2...
			// assign the "peak values"
			if (tempr < 1 / 6.0f) {
				r = temp2 + (temp1 - temp2) * 6 * tempr;
			} else if (tempr >= 1 / 6.0f && tempr < 1 / 2.0f) {
				r = temp1;
			} else if (1 / 2.0f <= tempr && tempr < 2 / 3.0f) {
				r = temp2 + (temp1 - temp2) * 6 * (2 / 3.0f - tempr);
			} else {
				r = temp2;
			}

			if (tempg < 1 / 6.0f) {
				g = temp2 + (temp1 - temp2) * 6 * tempg;
			} else if (tempg >= 1 / 6.0f && tempg < 1 / 2.0f) {
				g = temp1;
			} else if (1 / 2.0f <= tempg && tempg < 2 / 3.0f) {
				g = temp2 + (temp1 - temp2) * 6 * (2 / 3.0f - tempg);
			} else {
				g = temp2;
			}

			if (tempb < 1 / 6.0f) {
				b = temp2 + (temp1 - temp2) * 6 * tempb;
			} else if (tempb >= 1 / 6.0f && tempb < 1 / 2.0f) {
				b = temp1;
			} else if (1 / 2.0f <= tempb && tempb < 2 / 3.0f) {
				b = temp2 + (temp1 - temp2) * 6 * (2 / 3.0f - tempb);
			} else {
				b = temp2;
			}

			return new ARGBColorProperty(ColorType.HslColor, Color.rgb((int) (r*255), (int) (g*255), (int) (b*255)),filterList);
		}
		
	
	}

	/**
	 * Only the enum index is stored, with no last color value.
	 */
	public static ColorProperty fromSystemColor(SystemColorEnum index){
		return new SystemColorProperty(index,null);
	}
	public static ColorProperty fromSystemColor(SystemColorEnum index,ImmutableList<? extends ColorFilter> filterList){
		return new SystemColorProperty(index,null,filterList);
	}

	/**
	 * The index is resolved only when getARGB is called, against whatever ColorScheme is passed
	 * then.
	 */
	public static ColorProperty fromColorScheme(ColorSchemeEnum index){
		return new SchemeColorProperty(index);
	}
	public static ColorProperty fromColorScheme(ColorSchemeEnum index,ImmutableList<? extends ColorFilter> filterList){
		return new SchemeColorProperty(index,filterList);
	}

	public static ColorProperty fromPresetColor(PresetColorEnum colorPresetEnum){
		return new PresetColorProperty(colorPresetEnum);
	}

	public static ColorProperty fromPresetColor(PresetColorEnum colorPresetEnum,ImmutableList<? extends ColorFilter> filterList){
		return new PresetColorProperty(colorPresetEnum,filterList);
	}

	/**
	 * These are built with formARGBBase and no filters, so TRANSPARENT.getARGB returns 0 and DARK
	 * returns opaque black whatever theme is passed.
	 */
	public static final ColorProperty TRANSPARENT = ColorProperty.formARGBBase(Color.TRANSPARENT);
	public static final ColorProperty DARK = ColorProperty.formARGBBase(Color.BLACK);


	public static final ColorProperty Red = ColorProperty.formARGBBase(Color.RED);
	public static final ColorProperty White = ColorProperty.formARGBBase(Color.WHITE);
	/**
	 * Null means no filters; the field is set only in the constructor or by the deprecated
	 * formRGBBase.
	 */
	private ImmutableList<? extends ColorFilter> filterList;
	
	public ColorProperty(){
	}
	public ColorProperty(ImmutableList<? extends ColorFilter> filterList){
		this();
		this.filterList = filterList;
	}

	/**
	 * Each filter receives the previous filter's output, so list order matters; with a null or
	 * empty list the base color is returned unchanged.
	 */
	public int getARGB(ColorScheme theme) {
		int argb= getARGBImpl(theme);
		if(filterList!=null)
			for (int i = 0; i < filterList.size(); i++) {
				argb= filterList.get(i).filter(argb);
			}
		return argb;
	}
	
	@Nullable
	public ImmutableList<? extends ColorFilter> getColorFilters(){
		return filterList;
	}
	
	/**
	 * Subclasses return the color before filters and may ignore the theme, as the preset and ARGB
	 * subclasses do.
	 */
	protected abstract int getARGBImpl(ColorScheme theme);
	
	public static class PresetColorProperty extends ColorProperty{
		private static final long serialVersionUID = 1L;
		private PresetColorEnum preset;
		PresetColorProperty(PresetColorEnum preset){
			this(preset, null);
		}
		PresetColorProperty(PresetColorEnum preset, ImmutableList<? extends ColorFilter> filterList){
			super(filterList);
			this.preset = preset;
		}

		@Override
		public boolean equals(Property other) {
			// Only the preset is compared, so two presets that differ only in filters are equal.
			if(PresetColorProperty.class.isInstance(other)){
				PresetColorProperty another = (PresetColorProperty)other;
				return another.preset == preset;
			}
			return false;
		}
		public PresetColorEnum getPresetColor(){
			return preset;
		}
		@Override
		protected int getARGBImpl(ColorScheme theme){
			return preset.getARGB();
		}

	}

	public static class SchemeColorProperty extends ColorProperty{
		private static final long serialVersionUID = 1L;
		private ColorSchemeEnum index;
		SchemeColorProperty(ColorSchemeEnum index){
			this(index, null);
		}
		
		SchemeColorProperty(ColorSchemeEnum index,ImmutableList<? extends ColorFilter> filterList){
			super(filterList);
			this.index = index;
		}
		@Override
		protected int getARGBImpl(ColorScheme theme){
			// Looks up the ColorProperty stored for this slot and resolves it with the same theme,
			// applying that property's own filters; this object's filters are applied afterwards
			// by getARGB.
			return theme.getSchemeColor(index).getARGB(theme);
		}
		@Override
		public boolean equals(Property other) {
			if(SchemeColorProperty.class.isInstance(other)){
				SchemeColorProperty another = (SchemeColorProperty)other;
				return another.index == index;
			}
			return false;
		}

		public ColorSchemeEnum getColorSchemeIndex(){
			return index;
		}
		@Override
		public String toString() {
			return "Color("+index+")";
		}
		
	}

	public static class SystemColorProperty extends ColorProperty{
		private static final long serialVersionUID = 1L;
		private SystemColorEnum index;
		private Integer lastColor;//to hold windowText,windowFrame etc...
		
		/**
		 * When lastColor is null, getLastColor stays null and the color resolves to
		 * transparent.
		 */
		SystemColorProperty(SystemColorEnum index,Integer lastColor){
			this(index, lastColor, null);
		}
		SystemColorProperty(SystemColorEnum index,Integer lastColor,ImmutableList<? extends ColorFilter> filterList){
			super(filterList);
			this.index = index;
			this.lastColor = lastColor;
		}

		@Override
		protected int getARGBImpl(ColorScheme theme) {
			// A stored lastColor is unboxed and returned as is; otherwise the fallback is
			// TRANSPARENT's ARGB, 0, and getARGB still runs this object's filters over it.
			if (lastColor != null){
				return lastColor;
			}
			return ColorProperty.TRANSPARENT.getARGB(theme);
		}
		
		public SystemColorEnum getSystemColor(){
			return index;
		}

		public @Nullable Integer getLastColor(){
			return lastColor;
		}

		@Override
		public boolean equals(Property other) {
			// Equality checks the index alone, ignoring lastColor and filters.
			if(SystemColorProperty.class.isInstance(other)){
				SystemColorProperty another = (SystemColorProperty)other;
				return another.index == index;
			}
			return false;
		}
		
		@Override
		public String toString() {
			return "SysColor("+index+")";
		}

	}

	public static class ARGBColorProperty extends ColorProperty{
		private static final long serialVersionUID = 1L;

		/**
		 * Records which factory path produced the color for getRecommendColorType; it affects
		 * neither equals nor getARGB.
		 */
		public enum ColorType{
			RgbColorModelPercentage,
			HslColor,
			RgbColorModelHex;
		}

		private int color;
		private ColorType colorType;
		ARGBColorProperty(ColorType colorType, int color){
			this(colorType, color, null);
		}

		ARGBColorProperty(ColorType colorType, int color,ImmutableList<? extends ColorFilter> filterList){
			super(filterList);
			this.colorType = colorType;
			this.color = color;
		}

		@Override
		public boolean equals(Property other) {
			// Only the packed color is compared, so an HSL gray and a hex gray with the same int
			// are equal regardless of type or filters.
			if(ARGBColorProperty.class.isInstance(other)){
				ARGBColorProperty another = (ARGBColorProperty)other;
				return this.color == another.color ;
			}
			return false;
		}

		@Override
		protected int getARGBImpl(ColorScheme theme){
			return color;
		}
		@Override
		public String toString() {
			// Integer.toHexString drops leading zeros, so a transparent color prints as ( 0x0 ).
			return "( 0x"+Integer.toHexString(color)+" )";
		}
		public ColorType getRecommendColorType(){
			return colorType;
		}
	}

}
