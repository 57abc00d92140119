package com.branoro.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.util.TypedValue;

/**
 * The @mentions of the chat input.
 */
public class RemindHandler {

    /**
     * One mention in the input: shown as its name, kept as one unit, carrying the person's id and
     * appkey for the message's at lists.
     */
    public static class RemindDynamicDrawableSpan extends DynamicDrawableSpan {
        public final String uid;
        public final String appkey;
        public final String name;
        private final Context context;

        public RemindDynamicDrawableSpan(String uid, String appkey, String name, Context context) {
            super(ALIGN_BASELINE);
            this.uid = uid;
            this.appkey = appkey;
            this.name = name;
            this.context = context;
        }

        @Override
        public Drawable getDrawable() {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
            paint.setColor(0xFF3D7EFF);
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            Drawable drawable = new Drawable() {
                @Override
                public void draw(Canvas canvas) {
                    canvas.drawText(name, 0, getBounds().bottom - fm.descent, paint);
                }

                @Override
                public void setAlpha(int alpha) {
                    paint.setAlpha(alpha);
                }

                @Override
                public void setColorFilter(ColorFilter colorFilter) {
                    paint.setColorFilter(colorFilter);
                }

                @Override
                public int getOpacity() {
                    return PixelFormat.TRANSLUCENT;
                }
            };
            drawable.setBounds(0, 0, (int) Math.ceil(paint.measureText(name)), fm.descent - fm.ascent);
            return drawable;
        }
    }
}
