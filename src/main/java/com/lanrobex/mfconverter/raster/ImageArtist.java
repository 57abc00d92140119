package com.lanrobex.mfconverter.raster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.lanrobex.mfconverter.emf.enums.Rop3Enum;

import java.util.HashMap;

public class ImageArtist {
	//combines source, destination and pattern colors for the given ROP3; unknown codes keep the destination
	private int applyRop3(int s, int d, int p, Rop3Enum rop3) {
		switch (rop3) {
			case SRCPAINT:
				d |= s;
				break;
			case SRCAND:
				d &= s;
				break;
			case SRCINVERT:
				d ^= s & 0xFFFFFF;
				break;
			case DSTINVERT:
				d ^= 0xFFFFFFFF;
				break;
			case PATINVERT:
				d ^= p & 0xFFFFFF;
				break;
		}
		return d;
	}


	//combines the source bitmap into the layer pixel by pixel, following the canvas matrix
	private void applyRop3(Bitmap layer, Matrix m, Bitmap bitmap, Rect srcRect,
			Rect dstRect, Paint background, Rop3Enum r) {
		if (dstRect == null || layer == null || m == null || bitmap == null) {
			return;
		}

		// With no background paint the pattern color is 0, so pattern-based operations see a fully
		// transparent pattern.
		int p = 0;
		if (background != null) {
			p = background.getColor();
		}

		// A null source rectangle means the whole bitmap.
		if (srcRect == null) {
			srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		}

		Matrix im = new Matrix();

		// A singular matrix maps the destination to zero area, so there is nothing to draw.
		if (!m.invert(im)) {
			return;
		}

		RectF srcClip = new RectF(dstRect);
		m.mapRect(srcClip);
		float matrix[] = new float[9];
		im.getValues(matrix);

		float t[] = new float[2];
		int sx = 0;
		int sy = 0;

		Rop3Operation op = getRop3Operation(r);

		long t1 = System.currentTimeMillis();
		// A matrix that keeps rectangles axis-aligned takes the faster path; rotation or skew
		// falls back to testing every layer pixel.
		if (!m.rectStaysRect()) {
			for (int x = 0; x < layer.getWidth(); x++) {
				for (int y = 0; y < layer.getHeight(); y++) {
					t[0] = x;
					t[1] = y;
					if (!srcClip.contains(x, y)) {
						continue;
					}
					im.mapPoints(t);
					// The inverse maps a layer pixel into destination space; subtracting dstRect's
					// origin gives a position relative to the destination rectangle, which is then
					// scaled to the source size and shifted by srcRect's origin into the bitmap.
					t[0] -= dstRect.left;
					t[1] -= dstRect.top;

					// Casting truncates toward zero, so a point at -0.5 becomes 0 and is treated
					// as inside the source rather than skipped.
					sx = (int) (srcRect.left + t[0] * srcRect.width() / dstRect.width());
					sy = (int) (srcRect.top + t[1] * srcRect.height() / dstRect.height());

					if (srcRect.contains(sx, sy)) {
						if (sx < bitmap.getWidth() && sy < bitmap.getHeight()
								&& x < layer.getWidth() && y < layer.getHeight()) {

							int d = layer.getPixel(x, y);
							int s = bitmap.getPixel(sx, sy);

							int color = applyRop3(s, d, p, r);

							layer.setPixel(x, y, color);
						}
					}
				}
			}
		} else {

			//only the part of the destination that falls on the layer is rendered
			RectF layerArea = new RectF(0, 0, layer.getWidth(), layer.getHeight());
			im.mapRect(layerArea);
			Rect visible = new Rect();
			layerArea.roundOut(visible);
			// Nothing is drawn when the destination does not overlap the part of the layer that is
			// shown.
			if (!visible.intersect(dstRect)
					|| !srcClip.intersect(0, 0, layer.getWidth(), layer.getHeight())) {
				return;
			}
			int offsetX = visible.left - dstRect.left;
			int offsetY = visible.top - dstRect.top;

			// The source is pre-scaled to the destination size and cropped to the visible part, so
			// each destination pixel reads one source pixel without further scaling.
			Bitmap src = Bitmap.createBitmap(visible.width(),
					visible.height(), Bitmap.Config.ARGB_4444);
			Canvas ca = new Canvas(src);
			Rect dstRectNew = new Rect(0, 0, dstRect.width(), dstRect.height());
			// Shifting by the crop offset places the visible corner of the scaled source at (0, 0)
			// in the cropped bitmap; src_x and src_y subtract the same offset below.
			ca.translate(-offsetX, -offsetY);
			ca.drawBitmap(bitmap, null, dstRectNew, null);
			ca.setMatrix(m);

			int step_x = srcClip.left < srcClip.right ? 1 : -1;
			int step_y = srcClip.top < srcClip.bottom ? 1 : -1;

			int count = 0;
			for (float x = (float) Math.floor(srcClip.left); x < srcClip.right; x += step_x) {
				for (float y = (float) Math.floor(srcClip.top); y < srcClip.bottom; y += step_y) {
					// These are the affine rows of the inverse matrix applied to the layer point;
					// the perspective row is ignored, which holds for matrices that keep
					// rectangles as rectangles.
					float fx = (matrix[0] * x + matrix[1] * y + matrix[2]) - dstRect.left;
					float fy = (matrix[3] * x + matrix[4] * y + matrix[5]) - dstRect.top;
					count++;
					//verify src rect also
					if (fx < 0 || fy < 0 || fx > dstRectNew.width() || fy > dstRectNew.height()) {
						continue;
					}
					int new_x = (int) x;
					int new_y = (int) y;

					if (new_x < 0 || new_y < 0 || new_x >= layer.getWidth() || new_y >= layer.getHeight()) {
						continue;
					}
					int src_x = (int) fx - offsetX;
					int src_y = (int) fy - offsetY;
					if (src_x < 0 || src_y < 0 || src_x >= src.getWidth() || src_y >= src.getHeight()) {
						continue;
					}
					int b = layer.getPixel(new_x, new_y);
					int c = src.getPixel(src_x, src_y);
					int r_color = op.getColor(b, c, p);

					// Writing only changed pixels avoids a setPixel call wherever the operation
					// leaves the destination as it was.
					if (r_color != b) {
						layer.setPixel(new_x, new_y, r_color);
					}
				}
			}
		}

		long t2 = System.currentTimeMillis();
	}

	private static Rop3Operation default_ = new Rop3SrcCopy();

	private static HashMap<Rop3Enum, Rop3Operation> rop3operations = new HashMap<Rop3Enum, Rop3Operation>();

	static {
		rop3operations.put(Rop3Enum.SRCPAINT, new Rop3SrcPaint());
		rop3operations.put(Rop3Enum.SRCAND, new Rop3SrcAnd());
		rop3operations.put(Rop3Enum.SRCERASE, new Rop3SrcErase());
		rop3operations.put(Rop3Enum.SRCINVERT, new Rop3SrcInvert());

		rop3operations.put(Rop3Enum.DSTINVERT, new Rop3DstInvert());
		rop3operations.put(Rop3Enum.PATINVERT, new Rop3PatInvert());
		rop3operations.put(Rop3Enum.SRCCOPY, new Rop3SrcCopy());
	}

	public static Rop3Operation getRop3Operation(Rop3Enum s) {

		Rop3Operation r = rop3operations.get(s);

		// Codes without a registered operation behave as a plain source copy.
		return r != null ? r : default_;
	}

	/**
	 * Draw bitmap
	 *
	 * @param bitmap Source bitmap
	 * @param background_bitmap Background bitmap
	 * @param ca  Canvas
	 * @param backgroundPaint Background paint
	 * @param xSrc X
	 * @param ySrc Y
	 * @param cxSrc Width
	 * @param cySrc Height
	 * @param xDest X
	 * @param yDest Y
	 * @param cxDest Width
	 * @param cyDest Height
	 * @param r ROP3
	 */
	public void drawImage(Bitmap bitmap, Bitmap background_bitmap, Canvas ca,
			Paint backgroundPaint, int xSrc, int ySrc, int cxSrc, int cySrc,
			int xDest, int yDest, int cxDest, int cyDest, Rop3Enum r) {
		if (r == null) {
			return;
		}
		switch (r) {
			//special operations without a texture
			case PATCOPY:
				ca.drawRect(new Rect(xDest, yDest, xDest + cxDest, yDest
						+ cyDest), backgroundPaint);
				break;
			case BLACKNESS:
				Paint paint = new Paint();
				paint.setColor(0xFF000000);
				ca.drawRect(new Rect(xDest, yDest, xDest + cxDest, yDest
						+ cyDest), paint);
				break;
			case WHITENESS:
				paint = new Paint();
				paint.setColor(0xFFFFFFFF);
				ca.drawRect(new Rect(xDest, yDest, xDest + cxDest, yDest
						+ cyDest), paint);
				break;
			case PATINVERT:
				// The pattern is combined with the destination pixels; the 1x1 source is unused.
				applyRop3(background_bitmap, ca.getMatrix(), Bitmap.createBitmap(1, 1,
						Bitmap.Config.ARGB_8888), null, new Rect(xDest, yDest, xDest + cxDest,
						yDest + cyDest), backgroundPaint, r);
				break;
			case D:
				//do nothing
				break;
			//these can be implemented natively
			case SRCCOPY:
				ca.drawBitmap(bitmap, new Rect(xSrc, ySrc, xSrc + cxSrc, ySrc
						+ cySrc), new Rect(xDest, yDest, xDest + cxDest, yDest
						+ cyDest), null);
				break;
			case SRCPAINT:
			case SRCAND:
				// These operations need the destination pixels, so they are combined into
				// background_bitmap pixel by pixel instead of being drawn through the canvas.
				applyRop3(background_bitmap, ca.getMatrix(), bitmap, new Rect(
						xSrc, ySrc, xSrc + cxSrc, ySrc + cySrc), new Rect(xDest, yDest,
						xDest + cxDest, yDest + cyDest), backgroundPaint, r);
				break;
			default:
				//not supported, draw the source as is
				Log.e("IMAGE", String.format("ternary operation %1$s is not implemented", r.name()));
				if (bitmap != null) {
					ca.drawBitmap(bitmap, new Rect(xSrc, ySrc, xSrc + cxSrc, ySrc
							+ cySrc), new Rect(xDest, yDest, xDest + cxDest, yDest
							+ cyDest), backgroundPaint);
				}
				break;

		}
	}

}
