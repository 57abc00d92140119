/*
 * Abstract scrolling view that owns on-screen zoom buttons and routes them to the subclass's
 * zoomIn and zoomOut. The ZoomControls widget is built on the first getZoomControls call, starts
 * hidden, and is not added to any layout here. Until it exists, touches do nothing extra. A touch
 * down shows the buttons, and each show or button press restarts a timer on handler that hides
 * them after the platform zoom controls timeout.
 */
package com.lanrobex.sdk.view.excel.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ZoomControls;

/**
 * 带屏幕缩放按钮的滚动视图
 *
 */
public abstract class ZoomView extends ScrollView {

	public ZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only used to post and cancel the hide runnable; its message handling is empty.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
		}
	};

	/**
	 * Removing first keeps at most one hide pending, so the timeout counts from the latest call.
	 */
	private void scheduleDismissOnScreenControls() {
		handler.removeCallbacks(dismissOnScreenControlsRunnable);
		handler.postDelayed(dismissOnScreenControlsRunnable, ViewConfiguration
				.getZoomControlsTimeout());
	}

	ZoomControls zoomControls;

	/**
	 * Created together with zoomControls, so it is null until getZoomControls has run.
	 */
	Runnable dismissOnScreenControlsRunnable;

	public View getZoomControls() {
		if (zoomControls == null) {
			zoomControls = new ZoomControls(getContext());
			zoomControls.setVisibility(View.GONE);
			zoomControls.setZoomSpeed(0);

			dismissOnScreenControlsRunnable = new Runnable() {
				@Override
				public void run() {
					zoomControls.hide();
				}
			};

			zoomControls.setOnZoomInClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The pending hide is cancelled before zooming and posted again after, so
					// repeated presses keep the buttons visible.
					handler.removeCallbacks(dismissOnScreenControlsRunnable);
					zoomIn();
					scheduleDismissOnScreenControls();
				}
			});

			zoomControls.setOnZoomOutClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					handler.removeCallbacks(dismissOnScreenControlsRunnable);
					zoomOut();
					scheduleDismissOnScreenControls();
				}
			});
		}
		return zoomControls;
	}

	abstract public void zoomIn();

	abstract public void zoomOut();

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only the initial press shows the controls; every event is still passed to the
		// superclass.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			showOnScreenControls();
		}
		return super.onTouchEvent(ev);
	}

	protected void showOnScreenControls() {
		if (zoomControls != null) {
			// Shows and focuses only when hidden, but the hide timer restarts on every call.
			if (zoomControls.getVisibility() == GONE) {
				zoomControls.show();
				zoomControls.requestFocus();
			}
			scheduleDismissOnScreenControls();
		}
	}
}
