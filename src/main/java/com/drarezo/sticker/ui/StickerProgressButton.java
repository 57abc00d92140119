/*
 * A text view that, in state 1, paints a translucent bar behind its text with a width that follows
 * the progress. setState(0) resets the progress, and setProgress switches to state 1 by itself.
 */
package com.drarezo.sticker.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The download button of a sticker package: state 0 is idle, 1 downloading; while downloading the
 * part done (of 100) is filled behind the text.
 */
public class StickerProgressButton extends AppCompatTextView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mState;
    private int mProgress;

    public StickerProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.argb(80, 0, 120, 255));
    }

    public void setState(int state) {
        mState = state;
        if (state == 0) {
            mProgress = 0;
        }
        invalidate();
    }

    public void setProgress(int progress) {
        mState = 1;
        // Clamped to 0..100, so 150 draws a full bar and −5 draws none.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setCurrentText(@StringRes int text) {
        setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mState == 1) {
            // Computed in float: a 200-pixel button at progress 35 fills 70 pixels.
            canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
        }
        // Called after the bar is drawn, so the text stays on top of it.
        super.onDraw(canvas);
    }
}
