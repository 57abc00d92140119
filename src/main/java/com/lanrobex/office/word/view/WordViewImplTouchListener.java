/*
 * Passes each gesture from a GestureDetector to whatever status object mView.wordViewStatus()
 * returns at that moment, so gesture handling follows the view's current status. The public fields
 * hold drag state for those statuses to read and set: the hit target, the expand position, the
 * handle edge and whether the view scrolled. onTapUp is not a SimpleOnGestureListener override, so
 * its caller decides when it runs. It resets mViewScrolled only after the status has handled the
 * tap.
 */
package com.lanrobex.office.word.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.lanrobex.office.word.entity.ExpandPosition;
import com.lanrobex.office.word.entity.HitTarget;

/**
 * The view's gesture listener: hands each gesture to the view's current status and keeps what a
 * drag is acting on (the hit shape or picture, which handle, which edge).
 */
public class WordViewImplTouchListener extends GestureDetector.SimpleOnGestureListener {

	/** Where a dragged handle lies on the hit target's frame. */
	public enum PositionAt {
		UNKOWN, AT_LEFT, AT_TOP, AT_RIGHT, AT_BOTTOM
	}

	/**
	 * Created once per listener; mHitTarget starts as this instance.
	 */
	public final HitTarget NoneTarget = HitTarget.HitTargetNone.newInstance();
	public HitTarget mHitTarget = NoneTarget;
	public ExpandPosition mExpandPosition = ExpandPosition.None;
	public PositionAt mPositionAt = PositionAt.UNKOWN;
	public boolean mViewScrolled;

	private final WordViewImplBase mView;

	public WordViewImplTouchListener(WordViewImplBase view) {
		mView = view;
	}

	/**
	 * Skipped unless the view is editable. Focus is requested first because the input method shows
	 * only for a focused view.
	 */
	public void showSoftInput() {
		if (!mView.isEditable())
			return;
		mView.requestFocus();
		InputMethodManager imm = (InputMethodManager) mView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null)
			imm.showSoftInput(mView, 0);
	}

	public void onTapUp(MotionEvent e) {
		mView.wordViewStatus().onTapUp(e);
		mViewScrolled = false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return mView.wordViewStatus().onDown(e);
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return mView.wordViewStatus().onSingleTapConfirmed(e);
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		mView.wordViewStatus().onDoubleTapEvent(e);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return mView.wordViewStatus().onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public void onLongPress(MotionEvent e) {
		mView.wordViewStatus().onLongPress(e);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return mView.wordViewStatus().onScroll(e1, e2, distanceX, distanceY);
	}
}
