package com.drarezo.session.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The overlay on an image being sent or downloaded: a spinner drawable while waiting, and a dark
 * veil over the part not yet transferred once a percentage is known.
 */
public class LoadingImageView extends AppCompatImageView {
    private final Paint veil = new Paint();
    private float percent = -1;

    public LoadingImageView(Context context) {
        this(context, null);
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        veil.setColor(0x66000000);
    }

    /**
     * @param percent 0..1 (or 0..100) of the transfer done.
     */
    public void setPercent(float percent) {
        // Values above 1 are read as percent, so 40 becomes 0.4 while 1 stays 1.0. The initial -1
        // means no veil.
        this.percent = percent > 1 ? percent / 100f : percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (percent >= 0) {
            // The veil covers from the done fraction down; for example, 0.4 on 200px covers
            // 80..200.
            canvas.drawRect(0, getHeight() * percent, getWidth(), getHeight(), veil);
        }
        // The veil is drawn before super, so the image drawable sits on top of it.
        super.onDraw(canvas);
    }
}
