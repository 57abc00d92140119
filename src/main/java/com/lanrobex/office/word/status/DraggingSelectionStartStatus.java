/*
 * Drags the selection-start handle as the mirror image of the end-handle drag. Each scroll
 * re-centers the handle on the touch point and moves the selection start to the character just
 * below the handle's bottom edge, keeping the current end. Tap-up with a non-empty selection shows
 * the context menu of the top word view.
 */
package com.lanrobex.office.word.status;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.lanrobex.office.word.view.WordViewImplBase;

public class DraggingSelectionStartStatus extends BaseWordViewStatus {

	public DraggingSelectionStartStatus(WordViewImplBase view) {
		super(view);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float x, float y) {

		int xWin = (int) (e2.getX() + mView.getScrollX());
		int yWin = (int) (e2.getY() + mView.getScrollY());

		if (mView.mDraggingIndicator == null) {
			return false;
		}

		Rect r = mView.mDraggingIndicator.copyBounds();
		int deltaX = r.centerX() - xWin;
		int deltaY = r.centerY() - yWin;
		// move
		r.offset(-deltaX, -deltaY);
		mView.mDraggingIndicator.setBounds(r);

		int centerX = r.centerX();
		int candidateY = r.bottom + 2;
		// The probe is capped 2 pixels above the end handle's top edge. For example, an end top of
		// 500 limits the probe to y = 498.
		candidateY = Math.min(
				mView.selectionEndIndicator.getBounds().top - 2, candidateY);

		int start = mView.mainLayout.getCPForLocation(centerX, candidateY,
				mView.document, mView.imageLoader);
		int end = mView.getSelectionEnd();
		// A start past the end is rejected with only a redraw, so the two handles cannot cross.
		if (end < start) {
			mView.invalidate();
			return true;
		}
		mView.select(start, end);
		return super.onScroll(e1, e2, x, y);
	}

	@Override
	public void onTapUp(MotionEvent e) {
		if (!mView.mSelection.isEmpty()) {
			WordViewImplBase activedView = topWordView();
			if (activedView != null) {
				activedView.showContextMenuOnSelectionChange();
			}
		}
		super.onTapUp(e);
	}
}
