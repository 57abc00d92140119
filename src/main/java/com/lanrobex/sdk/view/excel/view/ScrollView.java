/*
 * An abstract Android view that keeps its own scroll position in scrollX and scrollY, clamped to
 * the range that subclasses report through getMaxScrollX and getMaxScrollY. Dragging a finger
 * moves the position, and a fast release starts a Scroller fling that computeScroll plays back
 * frame by frame. On newer platform versions a two-finger pinch calls the subclass's setZoom,
 * scaling the zoom by the change in finger spacing. Scroll-bar offsets and ranges are read from
 * the same fields, so the framework's scroll bars follow this position.
 */
package com.lanrobex.sdk.view.excel.view;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.lanrobex.office.view.ViewScrollListener;
import com.lanrobex.office.word.compat.SoftLayerView;

public abstract class ScrollView extends SoftLayerView {



	/**
	 * Holds the zoom captured when a second finger lands more than MIN_DIST from the first. Pinch
	 * zoom is always computed relative to this value, not to the current zoom.
	 */
	int			          zoomPercentWhenDown = 1;
	protected int _zoomPercent = 75;
	private PointF lastCenter;

	/**
	 * Step sizes for key-driven scrolling. They are 20 pixels after construction, and
	 * onSizeChanged widens them to almost a full view on devices without a touch screen.
	 */
	public int KEY_SCROLL_X, KEY_SCROLL_Y;

	private static final float MIN_DIST  = 10 ;
	public boolean hasTouchScreen;
	private float               lastPointerDistance;

	public abstract void setZoom(int percents, int centerX, int centerY);

	private Scroller     scroller         = null;
	private float        lastMotionX;
	private float        lastMotionY;
	public int           scrollX;                                  // scrolling
	public int           scrollY;
	private VelocityTracker  velocityTracker;

	/**
	 * Counts the pointers beyond the first. Zero means a single-finger drag, and any higher value
	 * makes ACTION_MOVE do pinch zoom instead.
	 */
	private int pointerCount;
	private ViewScrollListener scrollListener;


	public boolean canScrollDown() {
		// validateScroll clamps positions to 0..max-1, so max-1 is the last reachable offset.
		return scrollY < getMaxScrollY() - 1;
	}
	/**
	 * Returns true if we can scroll further to the left.
	 * 
	 */
	public boolean canScrollLeft() {
		return scrollX > 0;
	}
	/**
	 * Returns true if we can scroll further to the right.
	 * 
	 */
	public boolean canScrollRight() {
		return scrollX < getMaxScrollX() - 1;
	}
	/**
	 * Returns true if we can scroll further up.
	 * 
	 */
	public boolean canScrollUp() {
		return scrollY > 0;
	}

	/**
	 * Returns true if we are scrollable in X direction.
	 */
	public boolean canScrollX() {
		return getMaxScrollX() > 0;
	}
	/**
	 * Returns true if we are scrollable in Y direction.
	 */
	public boolean canScrollY() {
		return getMaxScrollY() > 0;
	}

	public abstract int getMaxScrollX();

	public abstract int getMaxScrollY();

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected int computeHorizontalScrollOffset() {
		return scrollX;
	}

	@Override
	protected int computeHorizontalScrollRange() {
		return getMaxScrollX();
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void computeScroll() {
		// The framework calls this while drawing. While a fling is running, the scroller yields
		// the next position, and postInvalidate schedules another frame so this repeats until the
		// animation ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected int computeVerticalScrollOffset() {
		return scrollY;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected int computeVerticalScrollRange() {
		return getMaxScrollY();
	}

	public ScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		
		scrollListener = ViewScrollListener.EMPTY_VIEW_SCROLL_LISTENER;
		
		// checks whether the device has a touch screen
		hasTouchScreen = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().reqTouchScreen != android.content.res.Configuration.TOUCHSCREEN_NOTOUCH;
		
		KEY_SCROLL_X = 20;
		KEY_SCROLL_Y = 20;
		
		setVerticalScrollBarEnabled(true);
		setHorizontalScrollBarEnabled(true);
		
	}

	public void fling(int velocityX, int velocityY) {
		// The fling starts at the current position and is bounded to 0..max on each axis.
		// invalidate starts the computeScroll loop.
		scroller.fling(scrollX, scrollY, velocityX, velocityY, 0,
				getMaxScrollX(), 0, getMaxScrollY());
		invalidate();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With an UNSPECIFIED spec the view falls back to 20 pixels; with EXACTLY or AT_MOST it
		// takes the full size offered.
		int width = 20;
		int height = 20;
		if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
			width = View.MeasureSpec.getSize(widthMeasureSpec);
		}

		if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
			height = View.MeasureSpec.getSize(heightMeasureSpec);
		}
		
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		if (!hasTouchScreen) {
			// Without touch input, one key step moves nearly a whole page. For example, a 480x800
			// view scrolls 475 pixels across and 795 down per step.
			KEY_SCROLL_X = w - 5;
			KEY_SCROLL_Y = h - 5;
		}
		
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Versions after DONUT take the multi-touch path, which needs pointer indices and
		// ACTION_MASK. Older versions can only drag and fling.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT){
			return onTouchEventInScrollModeOrScaleMode(event);
		} else {
			return onTouchEventInScrollMode(event);
		}
	}

	@Override
	public void scrollBy(int dx, int dy) {
		scrollTo(dx + scrollX, dy + scrollY);
	}	

	@Override
	public void scrollTo(int x, int y) {
		int oldX = scrollX;
		int oldY = scrollY;
		
		scrollX = x;
		scrollY = y;

		validateScroll();
		
		// Redrawing only when the clamped position actually changed avoids repaint requests at the
		// edges.
		if (scrollX != oldX || scrollY != oldY) {
			postInvalidate();
		}
	}

	protected void validateScroll() {
		int max;
		max = getMaxScrollX();
		// Upper bounds are clamped before lower ones. When max is 0 the position first becomes -1
		// and then 0, so an axis that cannot scroll always ends at 0.
		if (scrollX >= max) {
			scrollX = max - 1;
		}
		max = getMaxScrollY();
		if (scrollY >= max) {
			scrollY = max - 1;
		}
		if (scrollX < 0) {
			scrollX = 0;
		}
		if (scrollY < 0) {
			scrollY = 0;
		}
	}
	private boolean onTouchEventInScrollModeOrScaleMode(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		
		final int action = event.getAction();

		final float x = event.getX(0);
		final float y = event.getY(0);

		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			pointerCount = 0;
			
			// stop any current scroll
			if (!scroller.isFinished()) {
				scroller.abortAnimation();		
			}
			lastMotionX = x;
			lastMotionY = y;


			break;

		
		case MotionEvent.ACTION_POINTER_DOWN:
			pointerCount++;
			// Spacing and center are measured between pointers 0 and 1 when the second finger
			// lands. The center then stays fixed as the zoom focus for the rest of the gesture.
			lastPointerDistance = computeLastTwoPointerSpacing(event);
			if (lastPointerDistance > MIN_DIST) {
				zoomPercentWhenDown = _zoomPercent;
			}
			lastCenter = computeLastTwoPointerCenter(event);
			
			break;
		
		case MotionEvent.ACTION_POINTER_UP:
			pointerCount--;
			if (pointerCount > 0) {
				lastPointerDistance = computeLastTwoPointerSpacing(event);
			} else {
				lastPointerDistance = 0;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (pointerCount == 0) {
				// Finger movement is inverted into scroll movement. A finger moving from x=100 to
				// x=70 gives dx=30, so the view scrolls 30 pixels further right.
				int dx = (int) (lastMotionX - x);
				int dy = (int) (lastMotionY - y);
				lastMotionX = x;
				lastMotionY = y;

				scrollBy(dx, dy);				
			} else {
				float newPointerDistance = computeLastTwoPointerSpacing(event);
				if (newPointerDistance >= MIN_DIST ) {
					// The ratio of the current spacing to the initial spacing scales the captured
					// zoom. For example, 100 percent with the fingers moving from 200 to 300
					// pixels apart gives setZoom(150, ...). Spacings under MIN_DIST are ignored.
					float ratio = newPointerDistance / lastPointerDistance;
					setZoom( (int) (zoomPercentWhenDown * ratio), (int)lastCenter.x, (int)lastCenter.y);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			pointerCount = 0;
			// Velocity is in pixels per second. It is negated for the fling because content
			// scrolls opposite to the finger. The tracker is then recycled and nulled, so the next
			// gesture obtains a fresh one.
			velocityTracker.computeCurrentVelocity(1000);
			int velX = (int) velocityTracker.getXVelocity();
			int velY = (int) velocityTracker.getYVelocity();
			if ((Math.abs(velX) > ViewConfiguration.getMinimumFlingVelocity())
					|| (Math.abs(velY) > ViewConfiguration.getMinimumFlingVelocity())) {
				fling(-velX, -velY);
			}

			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}
		return true;
	}
	private float computeLastTwoPointerSpacing(MotionEvent event) {
		float xDist = (event.getX(0) - event.getX(1));
		float yDist = (event.getY(0) - event.getY(1));
		
		return (float)Math.sqrt(xDist*xDist +yDist*yDist);
		
	}
	private PointF computeLastTwoPointerCenter(MotionEvent event) {
		float x = (event.getX(0) + event.getX(1)) / 2;
		float y = (event.getY(0) + event.getY(1)) / 2;
		return new PointF(x, y);
	}

	private boolean onTouchEventInScrollMode(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		final int action = event.getAction();

		final float x = event.getX();
		final float y = event.getY();

		// This path compares the raw action, without masking out the pointer-index bits.
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// stop any current scroll
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastMotionX = x;
			lastMotionY = y;

			break;

		case MotionEvent.ACTION_MOVE:
			int dx = (int) (lastMotionX - x);
			int dy = (int) (lastMotionY - y);
			lastMotionX = x;
			lastMotionY = y;

			scrollBy(dx, dy);

			break;
		case MotionEvent.ACTION_UP:

			velocityTracker.computeCurrentVelocity(1000);
			int velX = (int) velocityTracker.getXVelocity();
			int velY = (int) velocityTracker.getYVelocity();
			if ((Math.abs(velX) > ViewConfiguration.getMinimumFlingVelocity())
					|| (Math.abs(velY) > ViewConfiguration
							.getMinimumFlingVelocity())) {
				fling(-velX, -velY);
			}

			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}
		return true;
	}
	protected void abortAnimation() {
		scroller.abortAnimation();
	}
	public void setScrollListener(ViewScrollListener iface) {
		// A null listener is replaced by the empty listener, so the field is never null.
		scrollListener = iface == null ? ViewScrollListener.EMPTY_VIEW_SCROLL_LISTENER : iface;
	}
}
