package com.lanrobex.mfconverter;

import android.graphics.BitmapFactory;

import com.lanrobex.mfconverter.common.MetafileConverterUserDataInterface;

/**
 * What the caller tells the converter about the target: the decode options (their preferred
 * bitmap config) and the screen's dots per inch.
 */
public class WMFDataImpl implements MetafileConverterUserDataInterface {
	private final BitmapFactory.Options options;
	private final float dpi;

	/**
	 * Options may be null; getBitmap then uses ARGB_8888.
	 */
	public WMFDataImpl(BitmapFactory.Options options, float dpi) {
		this.options = options;
		this.dpi = dpi;
	}

	public BitmapFactory.Options getOptions() {
		return options;
	}

	@Override
	public float getDeviceDPI() {
		return dpi;
	}
}
