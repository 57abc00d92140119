package com.branoro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Download progress over an app icon: the icon is dimmed with a rounded veil that shrinks from the top as the percent grows. */
public class RoundRectProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int percent;

    public RoundRectProgressView(Context context) {
        this(context, null);
    }

    public RoundRectProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x99000000);
    }

    public void setPercent(int percent) {
        // Clamped to 0..100, so 150 draws as 100.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corner radius is a fifth of the width: 20 px on a 100 px icon.
        float radius = getWidth() / 5f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.save();
        // The veil covers from percent of the height down: 25 on a 200 px view dims y 50..200, and
        // 100 dims nothing.
        canvas.clipRect(0, getHeight() * percent / 100f, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        canvas.restore();
    }
}
