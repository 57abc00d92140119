/*
 * Drags and resizes a floating object. Moves re-anchor it to the text position above the
 * copy-paste arrow, and resizes send the new width and height to the view.
 */
package com.lanrobex.office.word.entity;

import com.lanrobex.office.word.content.Floatable;
import com.lanrobex.office.word.content.Span;
import com.lanrobex.office.word.view.WordViewImplBase;

public class HitFloatable extends HitTarget {
    private WordViewImplBase mWordView;
    private Floatable mFloatable;

    /**
     * The character position comes from the floatable itself, not from copyStart.
     */
    public HitFloatable(WordViewImplBase wordView, int copyStart, Span span, Floatable floatable) {
        super(floatable.cp(), span);
        this.mWordView = wordView;
        this.mFloatable = floatable;
    }


    @Override
    public void commitMove() {
        //把图片移动到当前线的线首位
        final int centerX = getBound().centerX();
        // Samples 2 px above the arrow's top edge, at the bound's horizontal centre, to find the
        // target character position.
        final int centerY = mWordView.mCopyPasteArrowUp.getBounds().top - 2;
        int newCPStart = mWordView.getCPForLocation(centerX, centerY);
        mWordView.moveGeometry(getSpan(), newCPStart);
    }

    @Override
    public void move(int dx, int dy) {
        super.move(dx, dy);
        // Flags the view's moving preview so it is drawn as being dragged.
        internalCommitBound();
    }

    private void internalCommitBound() {
        if (null != mWordView.mMovingHitDrawable) {
            mWordView.mMovingHitDrawable.moving(true);
        }
    }

    @Override
    public void commitBound() {
        mWordView.editFloatableBound(mFloatable.span(), getBound().width(), getBound().height());
    }
}
