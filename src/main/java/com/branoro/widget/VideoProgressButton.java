/*
 * A view that draws one of three looks from state: a play triangle in a ring, a faint ring with a
 * bright arc for the progress fraction, or nothing. setState and setProcess store the value and
 * invalidate. onDraw derives all sizes from the current width and height.
 */
package com.branoro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round button over a chat video: a play triangle before the download starts (START), a ring
 * filling with the download fraction (PROGRESS), and nothing once the video is there (COMPLETE).
 */
public class VideoProgressButton extends View {
    public enum STATE {START, PROGRESS, COMPLETE}

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path triangle = new Path();
    private STATE state = STATE.START;
    /**
     * Held between 0 and 1 by setProcess.
     */
    private float process;

    public VideoProgressButton(Context context) {
        this(context, null);
    }

    public VideoProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    public void setState(STATE state) {
        this.state = state;
        invalidate();
    }

    /** The downloaded fraction, 0 to 1. */
    public void setProcess(float process) {
        this.process = Math.max(0, Math.min(1, process));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn once the video is complete.
        if (state == STATE.COMPLETE) return;
        float r = Math.min(getWidth(), getHeight()) / 2f;
        // The stroke is a tenth of the radius, so the ring scales with the view.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, stroke = r / 10;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // The oval is inset by a full stroke width, so the centred stroke stays inside the view
        // with room to spare.
        oval.set(cx - r + stroke, cy - r + stroke, cx + r - stroke, cy + r - stroke);
        if (state == STATE.PROGRESS) {
            // A faint full ring (alpha 0x66) is the track. Alpha goes back to 0xFF because the one
            // paint is shared by every draw.
            paint.setAlpha(0x66);
            canvas.drawOval(oval, paint);
            paint.setAlpha(0xFF);
            // Starts at -90 degrees (12 o'clock) and sweeps clockwise: a process of 0.25 gives a
            // 90 degree arc ending at 3 o'clock.
            canvas.drawArc(oval, -90, 360 * process, false, paint);
        } else {
            canvas.drawOval(oval, paint);
            // FILL stays on the paint until the next onDraw sets STROKE again.
            paint.setStyle(Paint.Style.FILL);
            triangle.reset();
            // For r = 60 the points are (cx-20, cy-30), (cx+30, cy) and (cx-20, cy+30), a triangle
            // pointing right.
            triangle.moveTo(cx - r / 3, cy - r / 2);
            triangle.lineTo(cx + r / 2, cy);
            triangle.lineTo(cx - r / 3, cy + r / 2);
            triangle.close();
            canvas.drawPath(triangle, paint);
        }
    }
}
