/*
 * Strategy called with the motion event and view when a double tap occurs; two shared instances
 * exist, and defaultImpl points at surrounding-text selection.
 */
package com.lanrobex.office.word.view;

import android.view.MotionEvent;

public interface DoubleTapStrategy {
	public static DoubleTapStrategy selectSurroundingTextDoubleTapImpl = new SelectSurroundingTextDoubleTapImpl();
	public static DoubleTapStrategy zoomDoubleTapImpl = new ZoomDoubleTapImpl();
	public static DoubleTapStrategy defaultImpl = selectSurroundingTextDoubleTapImpl;

	public void doAction(MotionEvent event, WordViewImplBase view);
}
