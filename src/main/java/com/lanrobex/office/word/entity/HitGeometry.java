/*
 * Drags, resizes, rotates and flips a shape, keeping the view's moving preview in step and
 * committing each change to the view. Plain moves mark the preview as not moving, while resizes
 * and rotations mark it as moving.
 */
package com.lanrobex.office.word.entity;

import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.content.Span;
import com.lanrobex.office.word.view.WordViewImplBase;

public class HitGeometry extends HitTarget {
    private Shape shape;

    public HitGeometry(WordViewImplBase wordView,int copyStart, Span span) {
        super(copyStart, span);
        this.mWordView = wordView;
    }

    @Override
    public void commitMove() {
        //把图片移动到当前线的线首位
        final int centerX = mWordView.mCopyPasteArrowUp.getBounds().centerX();
        final int centerY = mWordView.mCopyPasteArrowUp.getBounds().top - 2;
        int newCPStart = mWordView.getCPForLocation(centerX, centerY);
        mWordView.moveGeometry(getSpan(), newCPStart);
    }

    @Override
    public void move(int dx, int dy) {
        super.move(dx, dy);
        // Passes false, so a plain move leaves the preview out of its moving state.
        internalCommitBound(false);
    }

    @Override
    public void editBound(ExpandPosition expandPosition, int dx, int dy) {
        super.editBound(expandPosition, dx, dy);
        internalCommitBound();
    }

    @Override
    public void setDeltaRotate(float deltaRotate) {
        super.setDeltaRotate(deltaRotate);
        internalCommitBound();
    }

    private void internalCommitBound() {
        internalCommitBound(true);
    }

    private void internalCommitBound(boolean move) {
        if (null != mWordView.mMovingHitDrawable) {
            mWordView.mMovingHitDrawable.moving(move);
        }
    }

    @Override
    public void commitBound() {
        // A flip recorded since the last plain resize takes over the commit, so the view receives
        // the flip together with the current size.
        if (mFlipInfo.noneFlip()) {
            mWordView.editGeometryBound(span, getBound().width(), getBound().height());
        } else {
            commitFlip();
        }
    }

    @Override
    public void commitRotate() {
        // Sends only the rotation accumulated during this gesture, not the absolute degree.
        mWordView.rotateGeometry(span,deltaRotate);
    }

    public void commitFlip() {
        mWordView.flipGeometry(span, mFlipInfo, getBound().width(), getBound().height());
    }

    public Shape getShape() {
        return shape;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
        // Syncs the stored degree with the shape's current rotation.
        setDegree(shape.Rotaion());
    }
}
