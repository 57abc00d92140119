/*
 * Drags and resizes an inline image. Moves re-anchor it at the character position just above the
 * copy-paste arrow, and size changes go to the view.
 */
package com.lanrobex.office.word.entity;

import com.lanrobex.office.word.content.Span;
import com.lanrobex.office.word.view.WordViewImplBase;

public class HitImage extends HitTarget {
    private Span span;
    private WordViewImplBase mWordView;

    public HitImage(WordViewImplBase wordView,int copyStart, Span span) {
        super(copyStart, span);
        this.span = span;
        this.mWordView = wordView;
    }

    @Override
    public void move(int dx, int dy) {
        super.move(dx, dy);
        internalCommitBound();
    }

    private void internalCommitBound() {
        if (null != mWordView.mMovingHitDrawable) {
            mWordView.mMovingHitDrawable.moving(true);
        }
    }

    @Override
    public void commitMove() {
        //把图片移动到当前线的线首位
        final int centerX = getBound().centerX();
        // Samples 2 px above the arrow's top edge, at the bound's horizontal centre.
        final int centerY = mWordView.mCopyPasteArrowUp.getBounds().top - 2;
        int newCPStart = mWordView.getCPForLocation(centerX, centerY);
        mWordView.moveImage(getSpan(), newCPStart);
    }

    @Override
    public void commitBound() {
        mWordView.editImageBound(span, getBound().width(), getBound().height());
    }
}
