/*
 * Resizes a bitmap: from FROYO, ThumbnailUtils centre-crops it to keep the aspect ratio; earlier,
 * a filtered createScaledBitmap stretches it instead.
 */
package com.lanrobex.office.word.compat;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;

public class ThumbnailUtilsCompat {
	public static Bitmap extractThumbnail(Bitmap source, int resizedWidth,
			int resizedHeight) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			return ThumbnailUtils.extractThumbnail(source, resizedWidth,
					resizedHeight);
		} else {
			return Bitmap.createScaledBitmap(source, resizedWidth,
					resizedHeight, true);
		}
	}
}
