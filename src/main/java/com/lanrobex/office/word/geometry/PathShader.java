/*
 * Maps a path's fill style to a color filter that scales each RGB channel toward white or toward
 * black while leaving alpha unchanged. One shared instance serves every caller.
 */
package com.lanrobex.office.word.geometry;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import javax.annotation.Nullable;

/**
 * Provides the color filters that lighten or darken a path according to its fill style.
 */
public final class PathShader {

	public static final PathShader INSTANCE = new PathShader();

	private PathShader() {
	}

	@Nullable
	public ColorFilter getPathFillFilter(CommonPath.Fill fill) {
		// Any fill other than the four shading styles gets no filter (null).
		switch (fill) {
			case Lighten:
				// Each channel becomes 0.6 * c + 102, moving it 40% toward white: 0 maps to 102,
				// and 255 stays 255.
				ColorMatrix colorMatrix = new ColorMatrix(new float[] { 0.6f, 0, 0, 0, 102, 0,
						0.6f, 0, 0, 102, 0, 0, 0.6f, 0, 102, 0, 0, 0, 1.0f, 0 });
				return new ColorMatrixColorFilter(colorMatrix);
			case LightenLess:
				// 0.8 * c + 51: 0 maps to 51, and 255 stays 255.
				ColorMatrix colorMatrix1 = new ColorMatrix(new float[] { 0.8f, 0, 0, 0, 51, 0,
						0.8f, 0, 0, 51, 0, 0, 0.8f, 0, 51, 0, 0, 0, 1.0f, 0 });
				return new ColorMatrixColorFilter(colorMatrix1);
			case Darken:
				// 0.6 * c with no offset, so 255 maps to 153 and 0 stays 0.
				ColorMatrix colorMatrix2 = new ColorMatrix(new float[] { 0.6f, 0, 0, 0, 0, 0, 0.6f,
						0, 0, 0, 0, 0, 0.6f, 0, 0, 0, 0, 0, 1.0f, 0 });
				return new ColorMatrixColorFilter(colorMatrix2);
			case DarkenLess:
				// 0.8 * c with no offset: 255 maps to 204.
				ColorMatrix colorMatrix3 = new ColorMatrix(new float[] { 0.8f, 0, 0, 0, 0, 0, 0.8f,
						0, 0, 0, 0, 0, 0.8f, 0, 0, 0, 0, 0, 1.0f, 0 });
				return new ColorMatrixColorFilter(colorMatrix3);
			default:
				return null;
		}

	}
}
