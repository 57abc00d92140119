/*
 * Moves the caret handle with the finger. On each scroll, the handle is re-centered on the touch
 * point in document coordinates, and the caret collapses at the character found just above the
 * handle's top edge. Scrolls return false unless the handle being dragged is the view's cursor
 * indicator.
 */
package com.lanrobex.office.word.status;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.lanrobex.office.word.view.WordViewImplBase;

public class DraggingCursorIndicatorStatus extends BaseWordViewStatus {

	public DraggingCursorIndicatorStatus(WordViewImplBase view) {
		super(view);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float x, float y) {

		int xWin = (int) (e2.getX() + mView.getScrollX());
		int yWin = (int) (e2.getY() + mView.getScrollY());

		if (mView.mDraggingIndicator == mView.cursorIndicator) {
			Rect r = mView.mDraggingIndicator.copyBounds();
			int centerX = xWin;
			int centerY = yWin;
			int deltaX = r.centerX() - centerX;
			int deltaY = r.centerY() - centerY;
			// move
			r.offset(-deltaX, -deltaY);
			mView.mDraggingIndicator.setBounds(r);

			centerX = r.centerX();
			// The hit test probes 2 pixels above the handle's top edge. For example, a handle
			// whose top is 300 probes y = 298 at the handle's horizontal center.
			int candidateY = r.top - 2;
			int pos = mView.mainLayout.getCPForLocation(centerX, candidateY,
					mView.document, mView.imageLoader);
			mView.select(pos, pos);
			return super.onScroll(e1, e2, x, y);
		} else {
			return false;
		}
	}
}
