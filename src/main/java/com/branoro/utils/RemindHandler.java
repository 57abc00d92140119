/*
 * Holds the span type for @-mentions. Its drawable paints the name itself as text, sized from the
 * paint's font metrics, so the span measures like 16 sp text.
 */
package com.branoro.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.DynamicDrawableSpan;
import android.util.TypedValue;

/** The @-mentions typed into a chat's input. */
public final class RemindHandler {
    private RemindHandler() {
    }

    /**
     * A mentioned user in the input: the name drawn as one piece (so it is deleted as a whole),
     * holding the user's id and app for the message that is sent.
     */
    public static class RemindDynamicDrawableSpan extends DynamicDrawableSpan {
        public final String userId;
        public final String userApp;
        public final String userName;
        private final Drawable drawable;

        public RemindDynamicDrawableSpan(String userId, String userApp, String userName, Context context) {
            super(ALIGN_BOTTOM);
            this.userId = userId;
            this.userApp = userApp;
            this.userName = userName;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // 16 sp is converted to pixels with the device's display metrics, so the name scales
            // with the user's font size setting.
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
            paint.setColor(0xFF2C7CF6);
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            drawable = new Drawable() {
                @Override
                public void draw(@NonNull Canvas canvas) {
                    // ascent is negative, so top - ascent is the baseline: with an ascent of -15
                    // the text is drawn 15 px below the top.
                    canvas.drawText(userName, getBounds().left, getBounds().top - fm.ascent, paint);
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
            // The width is the measured text rounded up, and the height is the font's
            // ascent-to-descent span; an ascent of -15 and a descent of 4 give 19 px. The span
            // takes its size from these bounds.
            drawable.setBounds(0, 0, (int) Math.ceil(paint.measureText(userName)), fm.descent - fm.ascent);
        }

        @Override
        public Drawable getDrawable() {
            // The same drawable comes back on every call, so the bounds set in the constructor
            // hold.
            return drawable;
        }
    }
}
