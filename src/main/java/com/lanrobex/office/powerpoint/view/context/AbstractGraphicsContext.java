/*
 * Turns document lengths (EMUs and points) into pixels using the device density read once from the
 * Android DisplayMetrics at construction. Each "real" DPI value stays fixed, and each "display"
 * value is that real value multiplied by the current scale. The display* conversions follow zoom
 * and the screen* ones do not. Subclasses supply name-based typeface loading and the Font.
 */
package com.lanrobex.office.powerpoint.view.context;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.lanrobex.office.InternalTypefaceProvider;
import com.lanrobex.office.Units;

import javax.annotation.Nonnull;

public abstract class AbstractGraphicsContext implements GraphicsContext {
	/**
	 * The real* fields are the unscaled device values. Every display* field must always equal its
	 * real counterpart times scale, and only setScale rewrites them.
	 */
	private final float realDpi;
	private float displayDpi;
	private final float realXdpi;
	private float displayXdpi;
	private final float realYdpi;
	private float displayYdpi;
	private boolean systemFontSizeEnabled;
	private float scale;

	public AbstractGraphicsContext(@Nonnull Context context) {
		DisplayMetrics dis = context.getResources().getDisplayMetrics();
		scale = 1;
		realDpi = displayDpi = dis.densityDpi;
		realXdpi = displayXdpi = dis.xdpi;
		realYdpi = displayYdpi = dis.ydpi;
	}

	@Override
	public void setScale(float scale) {
		// All three values are recomputed from the fixed real values, so scales do not compound:
		// with densityDpi 240, setScale(2) then setScale(1.5) gives 360, not 720.
		this.scale = scale;
		displayDpi = realDpi * scale;
		displayXdpi = realXdpi * scale;
		displayYdpi = realYdpi * scale;
	}

	@Override
	public float getScale() {
		return scale;
	}

	@Override
	public float getDisplayDPI() {
		return displayDpi;
	}

	@Override
	public float getDisplayXDPI() {
		return displayXdpi;
	}

	@Override
	public float getDisplayYDPI() {
		return displayYdpi;
	}

	@Override
	public float getScreenDPI() {
		return realDpi;
	}

	@Override
	public float getScreenXDPI() {
		return realXdpi;
	}

	@Override
	public float getScreenYDPI() {
		return realYdpi;
	}

	@Override
	public float getPixelInEMUS(int len) {
		// Uses the scaled DPI, so the result grows with zoom; getScreenPixelInEMUS below uses the
		// unscaled DPI instead.
		return Units.emusToPx(len, displayDpi);
	}

	@Override
	public float getPixelInEMUS(long len) {
		return Units.emusToPx(len, displayDpi);
	}

	@Override
	public float getScreenPixelInEMUS(int len) {
		return Units.emusToPx(len, realDpi);
	}

	@Override
	public float getScreenPixelInEMUS(long len) {
		return Units.emusToPx(len, realDpi);
	}

	@Override
	public float getPixelInPoint(int len) {
		// When the flag is set, points are converted with the horizontal display DPI; otherwise
		// the general display density is used. Both values include the scale.
		if (systemFontSizeEnabled) {
			return Units.pointToPx(len, displayXdpi);
		} else {
			return Units.pointToPx(len, displayDpi);
		}
	}

	@Override
	public int getEMUSInPixel(float px) {
		return Units.pxToEmus(px, displayDpi);
	}

	@Deprecated
	@Override
	public float getPixelInEMUSExtract(int len) {
		return Units.emusToPx(len, displayDpi);
	}

	@Override
	public Typeface loadTypeface(InternalTypefaceProvider.InternalTypeface typeface) {
		// Resolves the internal typeface by its name through the subclass's loadTypeface(String),
		// so both overloads share one lookup path.
		return loadTypeface(typeface.getTypefaceName());
	}
}
