package com.lanrobex.office.word.view;

import android.view.MotionEvent;

/**
 * Double tap zooms in one step, or back out once the view can zoom in no further.
 */
public class ZoomDoubleTapImpl implements DoubleTapStrategy {

	@Override
	public void doAction(MotionEvent event, WordViewImplBase view) {
		// A double tap delivers down, move and up events; acting only on up zooms once per double
		// tap.
		if (event.getAction() != MotionEvent.ACTION_UP)
			return;
		if (view.canZoomIn())
			view.zoomIn();
		else if (view.canZoomOut())
			view.zoomOut();
	}
}
