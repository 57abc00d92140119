/*
 * Declares an abstract lookup for strings, drawables and views keyed by integer ids. It also
 * offers static helpers that forward each request to the ResourceCenter supplied by
 * ResourceCenterFactory.INSTANCE. Callers pass the STRING_ or LAYOUT_ constants, and the concrete
 * subclass decides how each id maps to a value.
 */
package com.lanrobex.office.pdf.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class ResourceCenter {

	/**
	 * The STRING_ ids run from 0 to 8 with no gaps, so an implementation can index an array
	 * directly by them.
	 */
	public final static int STRING_UNDEFINE = 0;
	public final static int STRING_CANNOT_OPEN_FILE_PATH = 1;
	public final static int STRING_CANNOT_OPEN_BUFFER = 2;
	public final static int STRING_FILL_OUT_TEXT_FIELD = 3;
	public final static int STRING_NOT_SUPPORTED = 4;
	public final static int STRING_CANCEL = 5;
	public final static int STRING_OKAY = 6;
	public final static int STRING_CHOOSE_VALUE = 7;
	public final static int STRING_ENTRY_PASSWORD = 8;

	public static final int LAYOUT_TEXTENTRY = 0;

	public abstract String getTextResource(Context context, int id);

	public abstract Drawable getDrawableResource(Context context, int id);

	public abstract View getLayoutResource(Context context, int id);

	/**
	 * Each helper asks the factory for its resource center on every call instead of keeping a
	 * reference.
	 */
	public static String getText(Context context, int id) {
		return ResourceCenterFactory.INSTANCE.getResourceCenter()
				.getTextResource(context, id);
	}

	public static View getLayout(Context context, int id) {
		return ResourceCenterFactory.INSTANCE.getResourceCenter()
				.getLayoutResource(context, id);
	}

	public static Drawable getDrawable(Context context, int id) {
		return ResourceCenterFactory.INSTANCE.getResourceCenter()
				.getDrawableResource(context, id);
	}
}
