/*
 * Draws a grey full ring, a blue arc over it for the value, and the value as centred text, all
 * sized from the view's smaller side. setCurrentValue clamps to 0..100.
 */
package com.branoro.commonui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ring filled clockwise from the top by the current value (0 to 100), with the value as a
 * percentage in its middle; with touch disabled it ignores touches.
 */
public class RadialProgressWidget extends View {

    private static final int MAX = 100;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int currentValue;
    private boolean touchEnabled = true;

    public RadialProgressWidget(Context context) {
        this(context, null);
    }

    public RadialProgressWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(int value) {
        currentValue = Math.max(0, Math.min(MAX, value));
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The square of side size is inset by one stroke on each side, and because the stroke is
        // centred on the path, half a stroke of margin remains. A 240 x 120 view gives size 120,
        // stroke 10 and an oval from (70, 10) to (170, 110).
        oval.set(cx - size / 2 + stroke, cy - size / 2 + stroke, cx + size / 2 - stroke, cy + size / 2 - stroke);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.rgb(0x26, 0x7A, 0xFF));
        // The arc starts at -90 degrees, the top, and sweeps clockwise; value 25 gives 360 * 25 /
        // 100 = 90 degrees.
        canvas.drawArc(oval, -90, 360f * currentValue / MAX, false, ringPaint);
        textPaint.setTextSize(size / 5);
        // ascent is negative, so subtracting half of ascent plus descent lowers the baseline until
        // the text is centred on cy.
        canvas.drawText(currentValue + "%", cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled it returns false without calling the base view, so the touch is not
        // consumed.
        return touchEnabled && super.onTouchEvent(event);
    }
}
