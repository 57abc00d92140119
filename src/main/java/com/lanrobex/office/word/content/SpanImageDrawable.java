/*
 * Draws one image span: the span's image id picks an image source from the document, a bitmap the
 * loader returns at once is used, otherwise a downsampled copy is decoded synchronously, and any
 * failure leaves a grey outline. setBound must run before draw, because the sample size and the
 * drawing both use the stored bound.
 */
package com.lanrobex.office.word.content;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.word.rendering.paragraph.RenderSpan;
import com.lanrobex.office.word.view.WordImageLoader;

import java.io.IOException;

/**
 * Draws the picture of an image span into its bounds; a grey frame stands in while the picture
 * is loading or when it can't be decoded.
 */
public class SpanImageDrawable {

	private static final Paint sPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

	private final RenderSpan mRenderSpan;
	private final WordDoc mDoc;
	private final WordImageLoader mLoader;
	private final Rect mBound = new Rect();

	public SpanImageDrawable(RenderSpan renderSpan, WordDoc doc, WordImageLoader loader) {
		mRenderSpan = renderSpan;
		mDoc = doc;
		mLoader = loader;
	}

	public void setBound(Rect bound) {
		mBound.set(bound);
	}

	public void draw(Canvas canvas) {
		int imageId = mRenderSpan.span().imageId();
		ImageSource source = mDoc.getImageSource(imageId);
		Bitmap bitmap = null;
		if (source != null && mLoader != null) {
			BitmapFactory.Options opts = mLoader.measureBitmap(source);
			Rect rect = new Rect(0, 0, opts.outWidth, opts.outHeight);
			bitmap = mLoader.loadBitmapAsync(imageId, imageId, source, rect);
			if (bitmap == null) {
				try {
					// Integer ratio of image size to bound on each axis, taking the smaller and at
					// least 1; 2000x1000 into 500x400 gives min(4, 2) = 2. The inner max(1, ...)
					// stops a zero-sized bound dividing by zero.
					opts.inSampleSize = Math.max(1, Math.min(opts.outWidth / Math.max(1, mBound.width()),
							opts.outHeight / Math.max(1, mBound.height())));
					bitmap = mLoader.loadBitmap(imageId, source, rect, opts);
				} catch (IOException e) {
					// Decode errors and running out of memory both end in the grey frame below
					// instead of propagating.
					bitmap = null;
				} catch (OutOfMemoryError e) {
					bitmap = null;
				}
			}
		}
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, null, mBound, sPaint);
		} else {
			Paint frame = new Paint();
			frame.setStyle(Paint.Style.STROKE);
			frame.setColor(0xFFC0C0C0);
			canvas.drawRect(mBound, frame);
		}
	}
}
