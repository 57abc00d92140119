// Stand-in for SVGAPlayer-Android: an ImageView that plays an SVGAVideoEntity frame by frame at its fps,
// fitted to the view, for the set number of loops (0 = forever), reporting to an SVGACallback.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix mMatrix = new Matrix();
    private SVGAVideoEntity mVideoItem;
    private SVGACallback mCallback;
    private int mLoops;
    private int mFrame;
    private ValueAnimator mAnimator;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) {
        mLoops = loops;
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        mVideoItem = videoItem;
        mFrame = 0;
        invalidate();
    }

    /** Shows the given frame; with andPlay the animation runs on from there. */
    public void stepToFrame(int frame, boolean andPlay) {
        stopAnimation(false);
        if (mVideoItem == null || mVideoItem.frames <= 0) {
            return;
        }
        mFrame = Math.max(0, Math.min(frame, mVideoItem.frames - 1));
        invalidate();
        if (!andPlay) {
            return;
        }
        final int total = mVideoItem.frames;
        mAnimator = ValueAnimator.ofInt(mFrame, total - 1);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration((long) ((total - mFrame) * (1000.0 / Math.max(1, mVideoItem.fps))));
        mAnimator.setRepeatCount(mLoops <= 0 ? ValueAnimator.INFINITE : mLoops - 1);
        mAnimator.addUpdateListener(a -> {
            mFrame = (Integer) a.getAnimatedValue();
            invalidate();
            if (mCallback != null) {
                mCallback.onStep(mFrame, (mFrame + 1) / (double) total);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (mCallback != null) {
                    mCallback.onRepeat();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && mCallback != null) {
                    mCallback.onFinished();
                }
            }
        });
        mAnimator.start();
    }

    public void stopAnimation(boolean clear) {
        if (mAnimator != null) {
            ValueAnimator animator = mAnimator;
            mAnimator = null;
            animator.cancel();
            if (mCallback != null) {
                mCallback.onPause();
            }
        }
        if (clear) {
            mVideoItem = null;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        SVGAVideoEntity item = mVideoItem;
        if (item == null || item.viewBoxWidth <= 0 || item.viewBoxHeight <= 0) {
            return;
        }
        // This always scales to fit and centres, ignoring the view's scaleType, unlike the
        // library, which honours it.
        float scale = Math.min(getWidth() / item.viewBoxWidth, getHeight() / item.viewBoxHeight);
        canvas.save();
        canvas.translate((getWidth() - item.viewBoxWidth * scale) / 2f, (getHeight() - item.viewBoxHeight * scale) / 2f);
        canvas.scale(scale, scale);
        for (SVGAVideoEntity.Sprite sprite : item.sprites) {
            Bitmap bitmap = item.images.get(sprite.imageKey);
            if (bitmap == null || mFrame >= sprite.frames.size()) {
                continue;
            }
            SVGAVideoEntity.Frame frame = sprite.frames.get(mFrame);
            if (frame.alpha <= 0) {
                continue;
            }
            canvas.save();
            canvas.concat(frame.transform);
            mMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), frame.layout, Matrix.ScaleToFit.FILL);
            mPaint.setAlpha((int) (frame.alpha * 255));
            canvas.drawBitmap(bitmap, mMatrix, mPaint);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(false);
    }
}
