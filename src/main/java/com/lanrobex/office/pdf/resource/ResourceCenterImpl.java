/*
 * Implements ResourceCenter with hard-coded values: strings come from a fixed array indexed by id,
 * and the text-entry layout is an EditText built in code. Drawable lookups raise
 * Resources.NotFoundException. The private loadBitmap and openStream helpers read a classpath
 * resource through ResourceCenterFactoryImpl's class and decode it with BitmapFactory.
 */
package com.lanrobex.office.pdf.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.IOException;
import java.io.InputStream;

public class ResourceCenterImpl extends ResourceCenter {

	/**
	 * Indexed by the STRING_ constants; it has nine entries, so any id outside 0..8 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final String[] STRING_ARRAY = new String[] { "",
			"Cannot open file: %1$s", "Cannot open buffer",
			"Fill out text field", "Not supported", "Cancel", "Okay",
			"Choose value", "Enter password" };

	@Override
	public String getTextResource(Context context, int id) {
		// The context is not consulted, and entry 1 is returned with its positional %1$s
		// placeholder still unformatted.
		return STRING_ARRAY[id];
	}

	@Override
	public Drawable getDrawableResource(Context context, int id) {
		BitmapFactory.Options options = new BitmapFactory.Options();

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		options.inTargetDensity = dm.densityDpi;

		// Every id ends here in NotFoundException, with the id in its message.
		throw new Resources.NotFoundException("Resource not found : " + id);
	}

	private static Bitmap loadBitmap(String url,
			BitmapFactory.Options decodeOpts) throws Resources.NotFoundException {
		InputStream stream = openStream(url);
		// getResourceAsStream yields null when nothing matches the path, and that becomes a
		// NotFoundException named by the path.
		if (stream == null) {
			throw new Resources.NotFoundException(url);
		}
		try {
			return BitmapFactory.decodeStream(stream, null, decodeOpts);
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
			}
		}
	}

	private static InputStream openStream(String path) {
		return ResourceCenterFactoryImpl.class.getResourceAsStream(path);
	}

	@Override
	public View getLayoutResource(Context context, int id) {
		switch (id) {
		// Only LAYOUT_TEXTENTRY is built: a multi-line EditText at least three lines tall, as wide
		// as its parent and as tall as its content; any other id throws NotFoundException.
		case LAYOUT_TEXTENTRY:
			EditText text = new EditText(context);
			text.setSingleLine(false);
			text.setMinLines(3);
			text.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			text.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			return text;
		default:
			throw new Resources.NotFoundException("Resource not found : " + id);
		}

	}
}
