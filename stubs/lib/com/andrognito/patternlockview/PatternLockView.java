// Stand-in for PatternLockView 1.0 (andrognito): a small working pattern lock. Draws a grid of dots; the user joins
// them with a finger and listeners hear start / progress / complete / cleared.
package com.andrognito.patternlockview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PatternLockView extends View {

    public interface PatternViewMode {
        int CORRECT = 0;
        int AUTO_DRAW = 1;
        int WRONG = 2;
    }

    public interface AspectRatio {
        int ASPECT_RATIO_SQUARE = 0;
        int ASPECT_RATIO_WIDTH_BIAS = 1;
        int ASPECT_RATIO_HEIGHT_BIAS = 2;
    }

    /** One dot of the grid. */
    public static class Dot {
        private final int mRow;
        private final int mColumn;

        private Dot(int row, int column) {
            mRow = row;
            mColumn = column;
        }

        /**
         * Any row and column are accepted and each call builds a new Dot; the library's Dot.of
         * hands back shared instances and throws IllegalArgumentException for a row or column
         * outside the grid.
         */
        public static Dot of(int row, int column) {
            return new Dot(row, column);
        }

        public int getRow() {
            return mRow;
        }

        public int getColumn() {
            return mColumn;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Dot && ((Dot) o).mRow == mRow && ((Dot) o).mColumn == mColumn;
        }

        @Override
        public int hashCode() {
            return mRow * 31 + mColumn;
        }

    }

    private final List<PatternLockViewListener> mListeners = new ArrayList<>();
    private final ArrayList<Dot> mPattern = new ArrayList<>();
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final HashMap<Dot, Float> mDotSizes = new HashMap<>();
    private int mDotCount = 3;
    private int mDotNormalSize;
    private int mDotSelectedSize;
    private int mPathWidth;
    private boolean mAspectRatioEnabled;
    private int mAspectRatio = AspectRatio.ASPECT_RATIO_SQUARE;
    private int mPatternViewMode = PatternViewMode.CORRECT;
    // The callers set the animation times they want (none until then).
    private int mDotAnimationDuration;
    private int mPathEndAnimationDuration;
    private boolean mInStealthMode;
    private boolean mEnableHapticFeedback = true;
    private boolean mInputEnabled = true;
    private boolean mPatternInProgress;
    private boolean mPathEndAnimating;
    private float mInProgressX = -1, mInProgressY = -1;
    // Grey dots, blue while drawn or correct, red when wrong: readable on the screens' white background.
    private int mNormalStateColor = 0xFFB0B0B0;
    private int mCorrectStateColor = 0xFF3D7EFF;
    private int mWrongStateColor = 0xFFE53935;

    public PatternLockView(Context context) {
        this(context, null);
    }

    /**
     * The attribute set goes only to View: none of the library's own XML attributes (dot count,
     * sizes, colours, durations, aspect ratio) is read here, so the defaults above hold until a
     * setter runs, while the library takes them from the layout.
     */
    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mDotNormalSize = (int) (10 * density);
        mDotSelectedSize = (int) (24 * density);
        mPathWidth = (int) (3 * density);
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        mListeners.add(listener);
    }

    public void removePatternLockListener(PatternLockViewListener listener) {
        mListeners.remove(listener);
    }

    public int getDotCount() {
        return mDotCount;
    }

    public void setDotCount(int dotCount) {
        mDotCount = dotCount;
        clearPattern();
        requestLayout();
    }

    public void setDotSelectedSize(int dotSelectedSize) {
        mDotSelectedSize = dotSelectedSize;
        invalidate();
    }

    public void setPathWidth(int pathWidth) {
        mPathWidth = pathWidth;
        invalidate();
    }

    public void setAspectRatioEnabled(boolean aspectRatioEnabled) {
        mAspectRatioEnabled = aspectRatioEnabled;
        requestLayout();
    }

    public void setAspectRatio(int aspectRatio) {
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    public void setViewMode(int patternViewMode) {
        mPatternViewMode = patternViewMode;
        invalidate();
    }

    public void setDotAnimationDuration(int dotAnimationDuration) {
        mDotAnimationDuration = dotAnimationDuration;
    }

    public void setPathEndAnimationDuration(int pathEndAnimationDuration) {
        mPathEndAnimationDuration = pathEndAnimationDuration;
    }

    public void setInStealthMode(boolean inStealthMode) {
        mInStealthMode = inStealthMode;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        mEnableHapticFeedback = tactileFeedbackEnabled;
    }

    public void setInputEnabled(boolean inputEnabled) {
        mInputEnabled = inputEnabled;
    }

    public List<Dot> getPattern() {
        return new ArrayList<>(mPattern);
    }

    /** Shows the given pattern in the given mode (e.g. to preview it). */
    public void setPattern(int patternViewMode, List<Dot> pattern) {
        mPattern.clear();
        mPattern.addAll(pattern);
        setViewMode(patternViewMode);
    }

    public void clearPattern() {
        mPattern.clear();
        mDotSizes.clear();
        mPatternViewMode = PatternViewMode.CORRECT;
        invalidate();
        for (PatternLockViewListener l : new ArrayList<>(mListeners)) {
            l.onCleared();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!mAspectRatioEnabled) {
            return;
        }
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        switch (mAspectRatio) {
            case AspectRatio.ASPECT_RATIO_WIDTH_BIAS:
                h = w;
                break;
            case AspectRatio.ASPECT_RATIO_HEIGHT_BIAS:
                w = h;
                break;
            default:
                w = h = Math.min(w, h);
                break;
        }
        setMeasuredDimension(w, h);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) mDotCount;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mDotCount;
    }

    private float centerX(int column) {
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
    }

    private int stateColor() {
        if (mPatternViewMode == PatternViewMode.WRONG) {
            return mWrongStateColor;
        }
        return mPatternInProgress || mPatternViewMode == PatternViewMode.CORRECT ? mCorrectStateColor : mNormalStateColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mInStealthMode && !mPattern.isEmpty()) {
            mPath.rewind();
            for (int i = 0; i < mPattern.size(); i++) {
                Dot dot = mPattern.get(i);
                if (i == 0) {
                    mPath.moveTo(centerX(dot.getColumn()), centerY(dot.getRow()));
                } else {
                    mPath.lineTo(centerX(dot.getColumn()), centerY(dot.getRow()));
                }
            }
            if ((mPatternInProgress || mPathEndAnimating) && mInProgressX >= 0) {
                mPath.lineTo(mInProgressX, mInProgressY);
            }
            mPathPaint.setColor(stateColor());
            mPathPaint.setStrokeWidth(mPathWidth);
            canvas.drawPath(mPath, mPathPaint);
        }
        for (int row = 0; row < mDotCount; row++) {
            for (int column = 0; column < mDotCount; column++) {
                boolean selected = !mInStealthMode && mPattern.contains(Dot.of(row, column));
                mDotPaint.setColor(selected ? stateColor() : mNormalStateColor);
                Float size = mDotSizes.get(Dot.of(row, column));
                float drawn = selected ? (size != null ? size : mDotSelectedSize) : mDotNormalSize;
                canvas.drawCircle(centerX(column), centerY(row), drawn / 2f, mDotPaint);
            }
        }
    }

    /**
     * A dot passed over between two joined dots is never added here; the library fills in such a
     * skipped middle dot, for example adding the centre dot when a stroke goes from one corner
     * straight to the opposite one.
     */
    private Dot hitDot(float x, float y) {
        int column = (int) ((x - getPaddingLeft()) / cellWidth());
        int row = (int) ((y - getPaddingTop()) / cellHeight());
        if (row < 0 || row >= mDotCount || column < 0 || column >= mDotCount) {
            return null;
        }
        float hit = Math.min(cellWidth(), cellHeight()) * 0.35f;
        if (Math.abs(x - centerX(column)) > hit || Math.abs(y - centerY(row)) > hit) {
            return null;
        }
        Dot dot = Dot.of(row, column);
        return mPattern.contains(dot) ? null : dot;
    }

    private void addDot(Dot dot) {
        mPattern.add(dot);
        ValueAnimator grow = ValueAnimator.ofFloat(mDotNormalSize, mDotSelectedSize);
        grow.setDuration(mDotAnimationDuration);
        grow.addUpdateListener(a -> {
            mDotSizes.put(dot, (Float) a.getAnimatedValue());
            invalidate();
        });
        grow.start();
        if (mEnableHapticFeedback) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        for (PatternLockViewListener l : new ArrayList<>(mListeners)) {
            l.onProgress(getPattern());
        }
    }

    /** Draws the loose end of the path back to the last dot. */
    private void animatePathEnd(Dot last) {
        float fromX = mInProgressX;
        float fromY = mInProgressY;
        float toX = centerX(last.getColumn());
        float toY = centerY(last.getRow());
        mPathEndAnimating = true;
        ValueAnimator back = ValueAnimator.ofFloat(0f, 1f);
        back.setDuration(mPathEndAnimationDuration);
        back.addUpdateListener(a -> {
            float f = (Float) a.getAnimatedValue();
            mInProgressX = fromX + (toX - fromX) * f;
            mInProgressY = fromY + (toY - fromY) * f;
            mPathEndAnimating = f < 1f;
            invalidate();
        });
        back.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mInputEnabled || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mPattern.clear();
                mDotSizes.clear();
                mPatternViewMode = PatternViewMode.CORRECT;
                Dot dot = hitDot(x, y);
                if (dot != null) {
                    mPatternInProgress = true;
                    for (PatternLockViewListener l : new ArrayList<>(mListeners)) {
                        l.onStarted();
                    }
                    addDot(dot);
                }
                mInProgressX = x;
                mInProgressY = y;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                Dot dot = hitDot(x, y);
                if (dot != null) {
                    if (!mPatternInProgress) {
                        mPatternInProgress = true;
                        for (PatternLockViewListener l : new ArrayList<>(mListeners)) {
                            l.onStarted();
                        }
                    }
                    addDot(dot);
                }
                mInProgressX = x;
                mInProgressY = y;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!mPattern.isEmpty()) {
                    mPatternInProgress = false;
                    animatePathEnd(mPattern.get(mPattern.size() - 1));
                    for (PatternLockViewListener l : new ArrayList<>(mListeners)) {
                        l.onComplete(getPattern());
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPatternInProgress = false;
                clearPattern();
                return true;
            default:
                return false;
        }
    }
}
