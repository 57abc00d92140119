package com.lanrobex.office.word.view;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.lanrobex.office.word.content.CPRange;

/**
 * Moves the cursor or the selection end for the arrow keys; up and down keep the column that the
 * first of a run of vertical moves started from.
 */
public class WordViewImplKeyListener {

	/**
	 * Integer.MIN_VALUE means no column is remembered.
	 */
	public int mLastHorizForDPadUpDown = Integer.MIN_VALUE;
	public boolean mLastShift;

	private final WordViewImplBase mView;

	public WordViewImplKeyListener(WordViewImplBase view) {
		mView = view;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mView.wordViewStatus().onKeyDown(keyCode, event);
	}

	/** A touch ends a run of vertical moves. */
	public void onTouchEvent(MotionEvent event) {
		mLastHorizForDPadUpDown = Integer.MIN_VALUE;
	}

	public int moveHorizonal(int cp, boolean forward) {
		// Any sideways move forgets the remembered column.
		mLastHorizForDPadUpDown = Integer.MIN_VALUE;
		return clamp(forward ? cp + 1 : cp - 1);
	}

	/** Extends the selection [start, end) by one character at its end. */
	public CPRange moveHorizonal(int start, int end, boolean forward) {
		// The end never goes below start; moving back past start collapses the selection to start.
		return new Selection(start, Math.max(start, moveHorizonal(end, forward)));
	}

	/**
	 * The position on the line above or below cp, at the column the vertical moves started from;
	 * with remember the column is kept for the next move.
	 */
	public int moveVertical(int cp, boolean forward, boolean remember) {
		Rect line = new Rect();
		mView.mainLayout.getCursorLine(cp, line, mView.document, mView.imageLoader);
		// Without a remembered column, the left edge of the rect from getCursorLine is used.
		int x = mLastHorizForDPadUpDown != Integer.MIN_VALUE ? mLastHorizForDPadUpDown : line.left;
		if (remember)
			mLastHorizForDPadUpDown = x;
		// Probe one pixel beyond the current line.
		int y = forward ? line.bottom + 1 : line.top - 1;
		// Moving above the first line goes to the layout start; moving below the last goes to its
		// end.
		if (y < 0)
			return mView.mainLayout.start();
		if (y >= mView.mainLayout.height())
			return clamp(mView.mainLayout.end());
		return clamp(mView.mainLayout.getCPForLocation(x, y, mView.document, mView.imageLoader));
	}

	public CPRange moveVertical(int start, int end, boolean forward) {
		return new Selection(start, Math.max(start, moveVertical(end, forward, true)));
	}

	private int clamp(int cp) {
		return Math.max(mView.mainLayout.start(), Math.min(cp, mView.mainLayout.end()));
	}
}
