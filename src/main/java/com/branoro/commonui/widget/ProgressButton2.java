/*
 * Draws a pill-shaped outline, a partial tint or a solid fill behind its centred text; onDraw
 * paints the shape first and then lets the text view draw on top. setProgress clamps the value and
 * switches to the downloading state, and setState recolours the text and asks for a redraw.
 */
package com.branoro.commonui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Download button of an app: an outlined button with its text; while downloading (after
 * {@link #setProgress}) the part done fills from the left, and in {@link #STATE_FINISH} it is
 * filled whole.
 */
public class ProgressButton2 extends AppCompatTextView {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_FINISH = 3;
    private static final int COLOR = 0xFF2C7CF6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int state = STATE_NORMAL;
    private int progress;

    public ProgressButton2(Context context) {
        this(context, null);
    }

    public ProgressButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(COLOR);
    }

    public void setState(int state) {
        this.state = state;
        // The text is white only in the finish state, where it sits on the solid fill.
        setTextColor(state == STATE_FINISH ? 0xFFFFFFFF : COLOR);
        invalidate();
    }

    /** Shows the download done so far (0 to 100) and puts the button in the downloading state. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        setState(STATE_DOWNLOADING);
    }

    public void setCurrentText(@StringRes int resId) {
        setText(resId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is one density-independent pixel. The rect is inset by half of it so that the
        // stroke, which is centred on the edge, stays inside the view; density 3 gives a 3 px
        // stroke and a 1.5 px inset.
        float stroke = getResources().getDisplayMetrics().density;
        rect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        float radius = rect.height() / 2;
        paint.setColor(COLOR);
        if (state == STATE_FINISH) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(rect, radius, radius, paint);
        } else {
            if (state == STATE_DOWNLOADING && progress > 0) {
                paint.setStyle(Paint.Style.FILL);
                // setColor above made the paint opaque, so a quarter-opaque tint (0x40 of 0xFF) is
                // set here. Opaque is restored before the outline is drawn.
                paint.setAlpha(0x40);
                canvas.save();
                // The clip limits the tint to the part done: width 200 at progress 40 gives 200 *
                // 40 / 100 = 80 px from the left.
                canvas.clipRect(0, 0, getWidth() * progress / 100f, getHeight());
                canvas.drawRoundRect(rect, radius, radius, paint);
                canvas.restore();
                paint.setAlpha(0xFF);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        super.onDraw(canvas);
    }
}
