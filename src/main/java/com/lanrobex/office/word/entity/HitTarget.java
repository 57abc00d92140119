/*
 * Base for a selectable object in the document, covering exactly one character position. It keeps
 * the on-screen bound that drags and handle edits change, the control points for its handles, and
 * the rotation and flip state. Subclasses override the commit methods to push the final state to
 * the view once a gesture ends.
 */
package com.lanrobex.office.word.entity;

import android.graphics.Point;
import android.graphics.Rect;

import com.lanrobex.office.word.content.CPRange;
import com.lanrobex.office.word.content.Span;
import com.lanrobex.office.word.util.HitTargetCtlUtils;
import com.lanrobex.office.word.view.WordViewImplBase;

public abstract class HitTarget extends CPRange {
    private int start;
    private int end;

    protected WordViewImplBase mWordView;
    protected Span span;
    protected Rect bound = new Rect();

    protected Point[] mCtlPoints = null;
    protected float degree = 0.0f;
    protected float deltaRotate = 0.0f;
    protected FlipInfo mFlipInfo = new FlipInfo();

    public HitTarget(int start, Span span) {
        this.start = start;
        // The range always spans one character: [start, start+1).
        this.end = start + 1;
        this.span = span;
    }

    @Override
    public int start() {
        return start;
    }

    @Override
    public int end() {
        return end;
    }

    /**
     * 按给定量偏移CP
     */
    @Override
    public void offset(int offset) {
        // Both ends shift together, so the one-character length is kept.
        start += offset;
        end += offset;
    }

    public void setBound(Rect bound) {
        // Copies the coordinates, so later changes to the caller's Rect do not affect the bound.
        this.bound.set(bound);
    }

    public Rect getBound() {
        return bound;
    }

    public void move(int left, int top) {
        // Despite the parameter names, these are offsets added to every edge.
        this.bound.offset(left, top);
    }

    public void ctlPoints(float[] ctlPoints) {
        this.mCtlPoints = HitTargetCtlUtils.computeCtlPoints(ctlPoints);
    }

    public double degree() {
        // Always returns 0; the stored rotation is read through getDegree.
        return 0d;
    }

    public Point[] ctlPoints() {
        return mCtlPoints;
    }


    public boolean needDraw() {
        // True while control points are not yet computed or the bound is empty.
        return mCtlPoints == null || getBound().isEmpty();
    }


    public void editBound(ExpandPosition expandPosition, final int dx, final int dy) {
        // Only None is rejected here; Center and Rotate are expandable but match no case below, so
        // they leave the bound unchanged.
        if (!expandPosition.isExpandable()) return;
        switch (expandPosition) {
            case TopLeft:
            case TopMid:
            case TopRight:
            case BottomLeft:
            case BottomMid:
            case BottomRight:
            case LeftMid:
            case RightMid:
                // A handle resize drops any pending flip, so commitBound takes the plain-resize
                // path.
                mFlipInfo.reset();
                internalEditBound(expandPosition, dx, dy);
                break;
        }
    }

    private void internalEditBound(ExpandPosition expandPosition, final int dx, final int dy) {
        final int right, bottom;
        // dx and dy are the new extents measured from the fixed opposite edge, not deltas; taking
        // absolute values keeps the rect ordered when the drag passes that edge.
        final int dWidth = Math.abs(dx), dHeight = Math.abs(dy);

        switch (expandPosition) {
            //以左上为点隔轴对称
            case BottomRight:
                // Example: bound (10,20,110,220) with dx 150, dy -50 gives right 10+150=160 and
                // bottom 20+50=70, with left and top fixed.
                bottom = bound.top + dHeight;
                right = bound.left + dWidth;
                bound.bottom = bottom;
                bound.right = right;
                break;
            case TopLeft:
                // Keeps right and bottom fixed and grows the rect back from them.
                bound.left = bound.right - dWidth;
                bound.top = bound.bottom - dHeight;
                break;
            //从左下到右上
            case TopRight:
                bound.right = bound.left + dWidth;
                bound.top = bound.bottom - dHeight;
            case BottomLeft:
                bound.left = bound.right - dWidth;
                bound.bottom = bound.top + dHeight;
                break;
            case TopMid:
                bound.top = bound.bottom - dHeight;
                break;
            case BottomMid:
                bound.bottom = bound.top + dHeight;
                break;
            case LeftMid:
                bound.left = bound.right - dWidth;
                break;
            case RightMid:
                bound.right = bound.left + dWidth;
                break;
        }

    }

    public Span getSpan() {
        return span;
    }

    /**
     * Stands for "nothing hit": start 0, no span, empty bound.
     */
    public static class HitTargetNone extends HitTarget {

        public HitTargetNone(int start) {
            super(start, null);
            bound.setEmpty();
        }

        public static HitTargetNone newInstance() {
            return new HitTargetNone(0);
        }
    }

    public float getDegree() {
        return degree;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    public float getDeltaRotate() {
        return deltaRotate;
    }

    public void setDeltaRotate(float deltaRotate) {
        this.deltaRotate = deltaRotate;
    }

    public void verticalFlip(ExpandPosition expandPosition, int lastTop) {
        // The flip type is recorded before the resize, so a later commitBound commits a flip;
        // editBound clears it again.
        mFlipInfo.set(FlipInfo.FlipType.VERTICAL_FLIP);
        internalEditBound(expandPosition, 0, lastTop);
    }

    public void horizontalFlip(ExpandPosition expandPosition, int lastLeft) {
        mFlipInfo.set(FlipInfo.FlipType.HORIZONTAL_FLIP);
        internalEditBound(expandPosition, lastLeft, 0);
    }

    /**
     * The commit methods do nothing here; subclasses send the final state to the view.
     */
    public void commitBound() {
    }

    public void commitMove() {
    }

    public void commitRotate() {
    }

    public FlipInfo getFlipInfo() {
        return mFlipInfo;
    }

    public WordViewImplBase getWordView() {
        return mWordView;
    }

    public void setWordView(WordViewImplBase wordView) {
        this.mWordView = wordView;
    }
}
