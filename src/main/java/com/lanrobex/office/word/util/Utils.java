/*
 * Assorted helpers for the document views: a shape's on-screen bounding box computed from its
 * transform, checks for network and voice input, rendering a shape into a translucent bitmap
 * drawable, and point geometry for distances and drag angles, plus a sleep that ignores
 * interruption.
 */
package com.lanrobex.office.word.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.text.TextUtils;

import com.lanrobex.office.drawing.util.Rectangle;
import com.lanrobex.office.drawing.util.Rectangle2D;
import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.util.UnitUtils;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.rendering.AbstractGeometryDrawable;
import com.lanrobex.office.word.rendering.GroupGeometryDrawable;
import com.lanrobex.office.word.rendering.IGroupScaleProvider;
import com.lanrobex.office.word.rendering.SingleGeometryDrawable;
import com.lanrobex.office.word.view.WordImageLoader;

import java.util.List;

public class Utils {

	public static final String VOICE_RECOGNITION_SERVICE = "voice_recognition_service";

	/**
	 * Converts offset and size to pixels, then, only when there is a flip or rotation, maps the
	 * rectangle through flip, translate and rotate-about-center and keeps the axis-aligned box of
	 * the result. For example, a 100 by 50 shape at the origin with rot equal to 90 yields left
	 * 25, top -25, width 50 and height 100.
	 */
	public static Rectangle shapeBounds(TransformProperty xfrm) {
		Matrix matrix = new Matrix();
		float x = UnitUtils.shapeUnitsToPixels(xfrm.getOffsetX());
		float y = UnitUtils.shapeUnitsToPixels(xfrm.getOffsetY());
		float w = UnitUtils.shapeUnitsToPixels(xfrm.getWidth());
		float h = UnitUtils.shapeUnitsToPixels(xfrm.getHeight());
		float rot = xfrm.getRotation().getValue() / 60000;
		float hFlip = xfrm.getHorizontalFlip().getBooleanValue() ? 1 : 0;
		float vFlip = xfrm.getVerticalFlip().getBooleanValue() ? 1 : 0;
		boolean hasTransform = hFlip != 0 || vFlip != 0 || rot != 0;
		if (hasTransform) {
			matrix.reset();
			if (hFlip != 0) {
				if (w > 0) {
					// Flips come before translation, so the pivot is the center in local
					// coordinates; a zero width skips the flip.
					matrix.postScale(-1, 1, w / 2, 0);
				}
			}
			if (vFlip != 0) {
				if (h > 0) {
					matrix.postScale(1, -1, 0, h / 2);
				}
			}
			matrix.postTranslate(x, y);
			matrix.postRotate(rot, x + w / 2, y + h / 2);
			RectF src = new RectF(x, y, x + w, y + h);
			RectF dest = new RectF();
			matrix.mapRect(dest, src);
			x = dest.left;
			y = dest.top;
			w = dest.width();
			h = dest.height();
		}
		return new Rectangle2D.Double(x, y, w, h).getBounds();
	}

	@SuppressWarnings("deprecation")
	public static boolean isInternetConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

		if (activeNetInfo != null && activeNetInfo.isConnected())
			return true;
		else
			return false;
	}

	public static boolean checkVoiceInputSupport(Context context) {
		PackageManager pm = context.getPackageManager();
		// Requires both at least one activity that handles the speech recognition intent and a
		// non-empty value in the secure setting named by VOICE_RECOGNITION_SERVICE.
		List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		String voiceService = Settings.Secure.getString(context.getContentResolver(),
				VOICE_RECOGNITION_SERVICE);
		return activities.size() > 0 && !TextUtils.isEmpty(voiceService);
	}

	public static Drawable createDrawableFromShape(int id, Shape shape, Context context, IWordDocument document,
			WordImageLoader imageLoader) {
		int width = (int) shape.Width();
		int height = (int) shape.Height();
		// Sizes are truncated to int, and createBitmap throws if either one is zero or negative.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		AbstractGeometryDrawable geometry = null;
		IGroupScaleProvider scaleProvider = AbstractGeometryDrawable.createScaleProvider();
		// A shape that is neither single nor group leaves the bitmap blank, and a drawable is
		// still returned.
		if (shape.isSingleShape()) {
			geometry = new SingleGeometryDrawable(id, shape, document, imageLoader, scaleProvider, false);
		} else if (shape.isGroupShape()) {
			geometry = new GroupGeometryDrawable(id, shape, document, imageLoader, scaleProvider, false);
		}

		if (geometry != null) {
			canvas.save();
			geometry.draw(canvas);
			canvas.restore();
		}

		Drawable drawable;
		if (context != null) {
			drawable = new BitmapDrawable(context.getResources(), bitmap);
		} else {
			drawable = new BitmapDrawable(bitmap);
		}
		// mutate gives this drawable its own state, so setAlpha (125 of 255, about half opacity)
		// affects only this drawable.
		drawable.mutate();
		drawable.setAlpha(125);
		return drawable;
	}

	public static Rect toRect(RectF frame) {
		// Casts truncate toward zero, so 2.7 becomes 2 and -0.5 becomes 0.
		return new Rect((int) frame.left, (int) frame.top, (int) frame.right, (int) frame.bottom);
	}

	public static float getDistance(float x1, float y1, float x2, float y2) {
		float dx = x1 - x2;
		float dy = y1 - y2;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * 根据两点算取图标转过的角度
	 */
	public static float getDegree(float x, float y, float dx, float dy) {
		float deg = 0;
		float diffx = x - dx;
		float diffy = y - dy;
		double dist = Math.sqrt(diffx * diffx + diffy * diffy);
		// The asin of the x share of the distance gives -90 to 90, and the quadrant tests below
		// widen it to -180 up to below 180, with 0 when the first point lies directly above the
		// second (smaller y). For example, diffx 10 and diffy 10 give 45, then 180 - 45 = 135.
		double result = diffx / dist;
		float atan = (float) Math.toDegrees(Math.asin(result));
		// Coincident points make dist zero and the ratio NaN, so the method returns 0.
		if (!Float.isNaN(atan)) {
			if (diffx >= 0 && diffy <= 0) {
				deg = atan;
			} else if (diffx <= 0 && diffy <= 0) {
				deg = atan;
			} else if (diffx <= 0 && diffy >= 0) {
				deg = -180 - atan;
			} else if (diffx >= 0 && diffy >= 0) {
				deg = 180 - atan;
			}

		}
		return deg;
	}

	public static float getDegree(Point p1, Point p2) {
		return getDegree(p1.x, p1.y, p2.x, p2.y);
	}

	/**
	 * An interruption ends the wait early and is swallowed without restoring the thread's
	 * interrupt flag.
	 */
	public static void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

}
