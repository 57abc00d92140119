/*
 * Glide bitmap transformation that stamps a text watermark in the bottom-right corner of the
 * decoded bitmap. Text size and margins scale with the bitmap's width. The text is drawn twice,
 * first as a half-transparent gray outline and then as a white fill on top.
 */
package com.branoro.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.drarezo.log.MLog;

import java.security.MessageDigest;
import java.util.Date;

public class WaterMarkTransformation extends BitmapTransformation {
    /**
     * The paints are static and shared; each call sets its text size on its own copy.
     */
    private static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static Paint paintStroke;

    private static final double FONT_SIZE_SCALE = 0.032;
    private static final double WIDTH_RIGHT_PADDING_SCALE = 0.032;
    private static final double HEIGHT_BOTTOM_PADDING_SCALE = 0.016;

    static {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintStroke.setColor(Color.GRAY);
        paintStroke.setStyle(Paint.Style.STROKE);
        paintStroke.setStrokeWidth(2);
        paintStroke.setStrokeCap(Paint.Cap.ROUND);
        paintStroke.setAlpha(128);
    }

    private String waterMarkStr;

    public WaterMarkTransformation(Context context, String waterMarkStr) {
        this.waterMarkStr = waterMarkStr;
    }


    private Bitmap addWaterMark(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Paint paint = new Paint(WaterMarkTransformation.paint);
        Paint paintStroke = new Paint(WaterMarkTransformation.paintStroke);

        // Worked example: a 1000x800 bitmap gives fontSize 32, xPos 968 (the right margin equals
        // the font size) and yPos 800 - 16 = 784. The text is right-aligned, so it ends at x 968
        // on baseline 784.
        int fontSize = (int) (width * FONT_SIZE_SCALE);
        paint.setTextSize(fontSize);
        paint.setTextAlign(Paint.Align.RIGHT);
        paintStroke.setTextSize(fontSize);
        paintStroke.setTextAlign(Paint.Align.RIGHT);

        float waterMaskWidth = paint.measureText(waterMarkStr);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);

        int xPos = (int) (width - fontSize);
        int yPos = height - (int) (width * HEIGHT_BOTTOM_PADDING_SCALE);
        // The watermark is skipped when its measured width would run past the left edge or the
        // baseline would fall at or above the top.
        if (xPos - waterMaskWidth > 0 && yPos > 0) {
            MLog.i("waterMark on (" + xPos + "," + yPos + ") ,width_right_padding:" + fontSize + ",width:" + width + ",waterMaskWidth:" + waterMaskWidth);
            canvas.drawText(waterMarkStr, xPos, yPos, paintStroke);
            canvas.drawText(waterMarkStr, xPos, yPos, paint);
        }
        return bitmap;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The watermark is painted onto toTransform itself, and that same bitmap is returned.
        return addWaterMark(toTransform);
    }

    private String getId() {
        // The id includes the current time, so each call gives a different disk cache key, even
        // for the same watermark text.
        return WaterMarkTransformation.class.getName() + waterMarkStr + new Date().getTime();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getId().getBytes());
    }
}
