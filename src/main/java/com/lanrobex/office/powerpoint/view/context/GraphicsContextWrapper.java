/*
 * Forwards every GraphicsContext call unchanged to base. A subclass can override selected methods
 * and inherit the forwarding for the rest. Because the wrapper holds no state of its own, scale
 * and font changes land on the wrapped context and are seen by all its holders.
 */
package com.lanrobex.office.powerpoint.view.context;

import android.graphics.Typeface;

import com.lanrobex.office.InternalTypefaceProvider;

public class GraphicsContextWrapper implements GraphicsContext {
	/**
	 * There is no null check, so a null base makes every call throw NullPointerException.
	 */
	protected GraphicsContext base;

	public GraphicsContextWrapper(GraphicsContext base) {
		this.base = base;
	}

	@Override
	public void setScale(float scale) {
		// The scale is changed on the shared wrapped context, so its display DPI values change for
		// every other user of base.
		base.setScale(scale);
	}

	@Override
	public float getScale() {
		return base.getScale();
	}

	@Override
	public float getDisplayDPI() {
		return base.getDisplayDPI();
	}

	@Override
	public float getDisplayXDPI() {
		return base.getDisplayXDPI();
	}

	@Override
	public float getDisplayYDPI() {
		return base.getDisplayYDPI();
	}

	@Override
	public float getScreenDPI() {
		return base.getScreenDPI();
	}

	@Override
	public float getScreenXDPI() {
		return base.getScreenXDPI();
	}

	@Override
	public float getScreenYDPI() {
		return base.getScreenYDPI();
	}

	@Override
	public float getPixelInEMUS(int len) {
		return base.getPixelInEMUS(len);
	}

	@Override
	public float getPixelInEMUS(long len) {
		return base.getPixelInEMUS(len);
	}

	@Override
	public float getScreenPixelInEMUS(int len) {
		return base.getScreenPixelInEMUS(len);
	}

	@Override
	public float getScreenPixelInEMUS(long len) {
		return base.getScreenPixelInEMUS(len);
	}

	@Override
	public float getPixelInPoint(int len) {
		return base.getPixelInPoint(len);
	}

	@Override
	public int getEMUSInPixel(float px) {
		return base.getEMUSInPixel(px);
	}

	@Override
	public Font getFont() {
		// This is the wrapped context's Font, so attribute changes made through it are visible to
		// base's other callers.
		return base.getFont();
	}

	@Override
	public Typeface loadTypeface(String content) {
		return base.loadTypeface(content);
	}

	@Override
	public Typeface loadTypeface(InternalTypefaceProvider.InternalTypeface fallbackTypeface) {
		return base.loadTypeface(fallbackTypeface);
	}

    @Deprecated
    @Override
	public float getPixelInEMUSExtract(int len) {
		return base.getPixelInEMUSExtract(len);
	}
}
