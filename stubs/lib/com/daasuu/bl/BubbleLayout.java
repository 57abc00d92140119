// Stand-in for BubbleLayout 1.2 (daasuu): a FrameLayout drawn as a rounded speech bubble whose arrow
// (on the top, near the right, as a drop-down menu needs) points at the anchor; children sit inside the bubble.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mArrowWidth;
    private final float mArrowHeight;
    private final float mCornersRadius;
    private final float mArrowPositionFromRight;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes, the top arrow and the white fill are fixed here, and the attrs reach only
        // FrameLayout; the library reads its bl_ attributes for arrow size, position and
        // direction, corner radius, colour and stroke.
        float density = getResources().getDisplayMetrics().density;
        mArrowWidth = 8 * density;
        mArrowHeight = 8 * density;
        mCornersRadius = 4 * density;
        mArrowPositionFromRight = 16 * density;
        mPaint.setColor(Color.WHITE);
        setWillNotDraw(false);
        setPadding(getPaddingLeft(), getPaddingTop() + (int) mArrowHeight, getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float arrowCenter = w - mArrowPositionFromRight - mArrowWidth / 2f;
        mPath.rewind();
        mPath.addRoundRect(new RectF(0, mArrowHeight, w, h), mCornersRadius, mCornersRadius, Path.Direction.CW);
        mPath.moveTo(arrowCenter - mArrowWidth / 2f, mArrowHeight);
        mPath.lineTo(arrowCenter, 0);
        mPath.lineTo(arrowCenter + mArrowWidth / 2f, mArrowHeight);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }
}
