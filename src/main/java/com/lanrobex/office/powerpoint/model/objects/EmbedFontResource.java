/*
 * Wraps an embedded font as an internal resource named after its typeface. It keeps the font
 * properties it was built from alongside slots for regular, bold, italic and bold-italic font
 * data. Each has-method reports whether its slot is non-null, and each getter may return null.
 */
package com.lanrobex.office.powerpoint.model.objects;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.properties.FontProperties;
import com.lanrobex.office.powerpoint.properties.StringProperty;

import com.google.common.base.Preconditions;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public class EmbedFontResource extends InternalResource {
	private byte[] regularFontData;
	private byte[] boldFontData;
	private byte[] italicFontData;
	private byte[] boldItalicFontData;
	private FontProperties fontProps;

	/**
	 * The resource name is read from the StringProperty stored under 1701 in props. A different
	 * property type there throws ClassCastException, and a null value makes checkNotNull throw
	 * NullPointerException before the super call completes.
	 */
	public EmbedFontResource(PPTContext context, @Nonnull FontProperties props) {
		super(context, Preconditions.checkNotNull(((StringProperty) props
				.getProperty(1701)).getValue()));
		this.fontProps = props;
	}

	/**
	 * Same value as the resource name taken from props in the constructor.
	 */
	public String getTypefaceName(){
		return super.getResourceName();
	}

	public boolean hasRegularFontData() {
		return regularFontData != null;
	}

	@CheckForNull
	public byte[] getRegularFontData() {
		return regularFontData;
	}

	public void setRegularFontData(byte[] fontData) {
		// font data is not stored
	}

	public boolean hasBoldFontData() {
		return boldFontData != null;
	}

	@CheckForNull
	public byte[] getBoldFontData() {
		return boldFontData;
	}

	public void setBoldFontData(byte[] fontData) {
		// font data is not stored
	}

	public boolean hasItalicFontData() {
		return italicFontData != null;
	}

	@CheckForNull
	public byte[] getItalicFontData() {
		return italicFontData;
	}

	public void setItalicFontData(byte[] fontData) {
		// font data is not stored
	}

	public boolean hasBoldItalicFontData() {
		return boldItalicFontData != null;
	}

	@CheckForNull
	public byte[] getBoldItalicFontData() {
		return boldItalicFontData;
	}

	public void setBoldItalicFontData(byte[] fontData) {
		// font data is not stored
	}
}
