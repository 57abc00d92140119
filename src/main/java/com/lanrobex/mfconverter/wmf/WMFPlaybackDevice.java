package com.lanrobex.mfconverter.wmf;

import android.graphics.Matrix;

import com.lanrobex.mfconverter.base.BasePlaybackDevice;

/**
 * Playback device for Windows metafiles: logical units map straight from the window (or, before
 * one is set, the header bounds) onto the bitmap.
 */
public class WMFPlaybackDevice extends BasePlaybackDevice {

	public WMFPlaybackDevice() {
		super(null, null);
	}

	@Override
	public void resetMatrix() {
		if (canvas == null) {
			return;
		}
		// Translating before scaling moves the window origin to the bitmap's top-left corner. For
		// example, a 100x50 window on a 200x100 bitmap scales by 2.
		Matrix m = new Matrix();
		// A window with zero width or height would divide by zero, so the header bounds are used
		// instead.
		if (windowSize != null && windowSize.width() != 0 && windowSize.height() != 0) {
			m.setTranslate(-windowOrigin.x, -windowOrigin.y);
			if (bitmap != null) {
				m.postScale((float) bitmap.getWidth() / windowSize.width(),
						(float) bitmap.getHeight() / windowSize.height());
			}
		} else {
			mapToBitmap(m, bounds);
		}
		canvas.setMatrix(m);
	}
}
