/*
 * Drags the selection-end handle. Each scroll re-centers the handle on the touch point and extends
 * the selection from the unchanged start to the character just above the handle. A probe below the
 * layout's height snaps the end to the layout end. Tap-up with a non-empty selection shows the
 * context menu of the top word view.
 */
package com.lanrobex.office.word.status;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.lanrobex.office.word.view.WordViewImplBase;

public class DraggingSelectionEndStatus extends BaseWordViewStatus {

	public DraggingSelectionEndStatus(WordViewImplBase view) {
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
		int candidateY = r.top - 2;
		// The probe is kept at least 2 pixels below the start handle's bottom edge. For example, a
		// start bottom of 400 raises any lower probe to 402.
		candidateY = Math.max(
				mView.selectionStartIndicator.getBounds().bottom + 2,
				candidateY);

		int start = mView.getSelectionStart();
		int end = candidateY > mView.mainLayout.height() ? mView.mainLayout
				.end() : mView.mainLayout.getCPForLocation(centerX, candidateY,
				mView.document, mView.imageLoader);
		// An end that would fall before the start is rejected: only a redraw is requested, and the
		// previous selection stays.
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
