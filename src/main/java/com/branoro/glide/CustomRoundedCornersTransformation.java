/*
 * Glide bitmap transformation that redraws the source into a same-sized ARGB_8888 bitmap, clipped
 * to a rounded rectangle inset by a margin. The corner radius is given in dp, converted to pixels
 * once, and then scaled from view size to bitmap size at transform time.
 */
package com.branoro.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.drarezo.im.api.MIMClient;
import com.drarezo.util.SizeUtils;

import java.security.MessageDigest;

public class CustomRoundedCornersTransformation implements Transformation<Bitmap> {
    public final static int CHAT_RADIO = 19;
    private BitmapPool mBitmapPool;
    private int mRadius;
    private int mDiameter;
    private int mMargin;
    private int viewWidth;
    private int viewHeight;

    public CustomRoundedCornersTransformation(Context context, int radius, int margin, int viewWidth, int viewHeight) {
        this(Glide.get(context).getBitmapPool(), radius, margin, viewWidth, viewHeight);
    }

    /**
     * @param pool the [BitmapPool] used to obtain the output bitmap
     * @param radius corner radius in dp
     */
    public CustomRoundedCornersTransformation(BitmapPool pool, int radius, int margin, int viewWidth, int viewHeight) {
        mBitmapPool = pool;
        // The dp-to-px conversion uses the IM client's context, not the one passed to the
        // constructor.
        mRadius = SizeUtils.dp2px(MIMClient.getContext(), radius);
        // The diameter only feeds the cache id string.
        mDiameter = mRadius * 2;
        mMargin = margin;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    private String getId() {
        return "RoundedTransformation(radius=" + mRadius + ", margin=" + mMargin + ", diameter=" + mDiameter + ")";
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        try {
            Bitmap source = resource.get();

            int bw = source.getWidth();
            int bh = source.getHeight();


            // Scale is the smaller of the bitmap-to-view ratios, so the radius, meant for view
            // pixels, grows with the bitmap. Example: a 200x100 bitmap in a 100x100 view gives
            // ratios 2 and 1, so scale is 1 and a 20px radius stays 20px.
            float scale = 1.0f;
            try {
                // This is float division, so a zero view dimension gives Infinity rather than an
                // exception, and Math.min then picks the other axis.
                float scalex = bw * 1.0f / viewWidth;
                float scaley = bh * 1.0f / viewHeight;

                scale = Math.min(scalex, scaley);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The output has the source's size; outWidth and outHeight are not used.
            Bitmap bitmap = mBitmapPool.get(bw, bh, Bitmap.Config.ARGB_8888);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);

            int right = (int) (bw - mMargin);
            int bottom = (int) (bh - mMargin);

            // A pooled bitmap can hold old pixels, so it is cleared before the shape is drawn.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // The clamped shader maps source pixels to the same coordinates, so only the region
            // inside the inset rectangle is kept. Example: with a 100x100 source and margin 4, the
            // drawn area is 4..96.
            canvas.drawRoundRect(new RectF(mMargin, mMargin, right, bottom), mRadius * scale, mRadius * scale, paint);

            return BitmapResource.obtain(bitmap, mBitmapPool);
        } catch (Throwable e) {
        }
        return null;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is built from the radius in pixels, the margin and the diameter, encoded with
        // the platform default charset.
        messageDigest.update(getId().getBytes());
    }
}
