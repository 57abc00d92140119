/*
 * Routes gestures and keys into the text view embedded in a shape while that shape's text is
 * edited. The first down on a shape stores that shape's text view and the offset from view to
 * shape-text coordinates. Later scroll, fling, down, tap-up and key events are shifted by that
 * offset and forwarded to the stored view's listeners. A repeated hit on the same span places a
 * caret in the shape text; any other hit ends editing and falls back to the base selection logic.
 */
package com.lanrobex.office.word.status;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.lanrobex.office.word.WordConfig;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.content.Span;
import com.lanrobex.office.word.entity.HitTargetCtlDrawable;
import com.lanrobex.office.word.rendering.RenderShapeText;
import com.lanrobex.office.word.rendering.SingleGeometryDrawable;
import com.lanrobex.office.word.rendering.WordLayout;
import com.lanrobex.office.word.util.DUtils;
import com.lanrobex.office.word.util.HitTargetCtlUtils;
import com.lanrobex.office.word.view.DoubleTapStrategy;
import com.lanrobex.office.word.view.WordViewImplBase;

/**
 * 编辑Shape内文本
 */
public class EditShapeTextStatus extends BaseWordViewStatus {
	
	/**
	 * Receives double taps after they are moved into shape-text coordinates; starts as the default
	 * strategy.
	 */
	protected DoubleTapStrategy mDoubleTapStrategy = DoubleTapStrategy.defaultImpl;
	
	/**
	 * The shape text view receiving forwarded events, and the span that holds it. While null,
	 * scroll and fling are swallowed and keys go to the base handler.
	 */
	private RenderShapeText mCurrentHitShapeView = null;
	private Span mCurrentHitSpan = null;
	
	/**
	 * Added to event coordinates to reach shape-text space: minus the shape's document origin,
	 * minus half the gap between its bounds and its own size. Set in onDown and reused by later
	 * gestures.
	 */
	private int eventOffsetX = 0;
	private int eventOffsetY = 0;

	public EditShapeTextStatus(WordViewImplBase view) {
		super(view);
	}
	
	@Override
	protected void selectGeometry(float x, float y, int hitType, Span
	rangeClick) {
		mCurrentHitShapeView = null;
		mCurrentHitSpan = null;	
		// Only when the base check reports the same span hit again is the touch mapped into the
		// shape layout and a caret placed there.
		if (checkHitTheSameSpanAgain(rangeClick)) {	
			SingleGeometryDrawable drawable = currentGeometryDrawable((int)x, (int)y, rangeClick);
			if(drawable!=null&&drawable.getLayout()!=null){
				WordLayout tempLayout = drawable.getLayout();
				Shape shape = drawable.getShape();
				// The shape text is centered inside its bounds. For example, WordX 100, bounds
				// width 120 and width 100 give offsetX = 100 + 10 = 110, so a touch at x 150
				// becomes 40.
				int offsetX = (int) (shape.WordX() + (shape.ShapeBounds().width - shape.Width()) / 2L);
				int offsetY = (int) (shape.WordY() + (shape.ShapeBounds().height - shape.Height()) / 2L);
				int pointX = (int) (x - offsetX);
				int pointY = (int) (y - offsetY);
				int touchPos = tempLayout.getCPForLocation(pointX, pointY, drawable.getWordDoc(), mView.imageLoader);								
				WordViewImplBase shapeView = drawable.renderShapeText();
				int start = shapeView.getSelectionStart();
				int end = shapeView.getSelectionEnd();
				shapeView.select(touchPos, touchPos);

				// The soft keyboard appears only when no handle was hit, the old selection was
				// collapsed, and the new caret equals the old one.
				if (shapeView.gestureListener.mHitTarget == shapeView.gestureListener.NoneTarget
						&& (start == end)) {
					int start2 = shapeView.getSelectionStart();
					int end2 = shapeView.getSelectionEnd();
					if (start2 == end2 && start == start2) {
						wordViewImplTouchListener.showSoftInput();
					}
				}

			
				// Remembers this shape view so that following gestures are forwarded to it.
				mCurrentHitShapeView = drawable.renderShapeText();
				mCurrentHitSpan = rangeClick;
			} 
		} else {
			// Any other hit ends editing in the shape view that the SelectShape status reports as
			// active, redraws, then uses the base selection logic.
			WordViewStatus status = WordViewStatus.WordViewStatusFactory.instance().
					getWordViewStatus(mView, WordViewStatus.WordViewStatusFactory.WhichStatus.SelectShape);
			WordViewImplBase baseView = status.activeView();
			if (baseView instanceof RenderShapeText) {
				((RenderShapeText) baseView).getGeometryDrawable().editEnd();
			}
			mView.postInvalidate();
			super.selectGeometry(x, y, hitType, rangeClick);
		}

	}
	
	@Override
	public void drawHitTargetCtlDrawable(Canvas canvas,
			HitTargetCtlDrawable hitTargetCtlDrawable) {
		super.drawHitTargetCtlDrawable(canvas, hitTargetCtlDrawable);
		// After the base drawing, the control-point polygon is outlined. If no path can be built
		// from the points, nothing more is drawn. The expanded rect is rebuilt from half the
		// expand size.
		Point[] points = hitTargetCtlDrawable.hitTarget.ctlPoints();
		int pointWitdh = hitTargetCtlDrawable.mExpandPointWidth/2;
		int pointHeight = hitTargetCtlDrawable.mExpandPointHeight/2;
		Path polyPath = new Path();
		if (!HitTargetCtlUtils.buildPath(polyPath, points, false)) {
			return;
		}
		HitTargetCtlUtils.buildCtlPointRect(hitTargetCtlDrawable.mExpandRect, points, pointWitdh, pointHeight);
		Paint mHitImagePaint = hitTargetCtlDrawable.mHitImagePaint;
		// Changes the drawable's own paint to a 1-pixel green stroke; these settings stay on that
		// paint for later draws.
		mHitImagePaint.setColor(Color.GREEN);
		mHitImagePaint.setStyle(Paint.Style.STROKE);
		mHitImagePaint.setStrokeWidth(1);
		canvas.drawPath(polyPath, mHitImagePaint);
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		if(mCurrentHitShapeView!=null){
			// The down event is copied, shifted and recycled, so e1 itself keeps its coordinates
			// for later scroll callbacks; e2 is shifted in place.
			MotionEvent down = MotionEvent.obtain(e1);
			down.offsetLocation(eventOffsetX, eventOffsetY);
			e2.offsetLocation(eventOffsetX, eventOffsetY);
			mCurrentHitShapeView.gestureListener.onScroll(down, e2, distanceX, distanceY);
			down.recycle();
		}
		return true;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if(mCurrentHitShapeView!=null){
			// Unlike scroll, fling shifts both events in place and then redraws the shape view.
			e1.offsetLocation(eventOffsetX, eventOffsetY);
			e2.offsetLocation(eventOffsetX, eventOffsetY);
			mCurrentHitShapeView.gestureListener.onFling(e1, e2, velocityX, velocityY);
			mCurrentHitShapeView.postInvalidate();
		}
		return true;
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		// Document coordinates, used only to find a shape when none is active yet.
		int x = (int) (e.getX() + mView.getScrollX());
		int y = (int) (e.getY() + mView.getScrollY());
		if (mCurrentHitShapeView != null) {
			e.offsetLocation(eventOffsetX, eventOffsetY);
			mCurrentHitShapeView.gestureListener.onDown(e);
		} else {
			Span span = currentHitSpan(x, y);
			SingleGeometryDrawable drawable = currentGeometryDrawable(x, y, span);
			if((drawable != null)){
				
				mCurrentHitShapeView = drawable.renderShapeText();
				mCurrentHitSpan = span;
				
				if(mCurrentHitShapeView!=null){
					// For example, WordY 200, bounds height 80 and height 60 give eventOffsetY =
					// -200 - 10 = -210.
					eventOffsetX = (int) -drawable.getShape().WordX();
					eventOffsetY = (int) -drawable.getShape().WordY();
					eventOffsetX -= (int)(drawable.getShape().ShapeBounds().width-drawable.getShape().Width())/2;
					eventOffsetY -= (int)(drawable.getShape().ShapeBounds().height-drawable.getShape().Height())/2;
					e.offsetLocation(eventOffsetX, eventOffsetY);
					// The shape view's own onDown result is returned for this first hit.
					return mCurrentHitShapeView.gestureListener.onDown(e);
				}
			}
		}
		
		return true;
	}
	
	@Override
	public void onDoubleTapEvent(MotionEvent e) {
		int x = (int) (e.getX() + mView.getScrollX());
		int y = (int) (e.getY() + mView.getScrollY());
		Span span = currentHitSpan(x, y);
		SingleGeometryDrawable drawable = currentGeometryDrawable(x, y, span);
		if (drawable!=null) {
			RenderShapeText currentShapeView = drawable.renderShapeText();
			// Uses the shape origin and the centering inset, as for other gestures.
			e.offsetLocation(-drawable.getShape().WordX() - (int)(drawable.getShape().ShapeBounds().width-drawable.getShape().Width())/2,
					-drawable.getShape().WordY() - (int)(drawable.getShape().ShapeBounds().height-drawable.getShape().Height())/2);
			// The strategy acts on the shape's text view, not on this view.
			mDoubleTapStrategy.doAction(e, drawable.renderShapeText());
			currentShapeView.postInvalidate();
		}
	}
	
	@Override
	public void onTapUp(MotionEvent e) {	
		super.onTapUp(e);
		if (mCurrentHitShapeView != null) {
			// Ends a handle drag inside the shape view: the dragging indicator is cleared, the
			// current selection is re-applied when the hit pointer check fails, and a non-empty
			// selection shows the context menu.
			mView.mTouching = false;
			if(mCurrentHitShapeView.mDraggingIndicator != null){
				mCurrentHitShapeView.mDraggingIndicator = null;
				int start = mCurrentHitShapeView.getSelectionStart();
				int end = mCurrentHitShapeView.getSelectionEnd();
				if(!mCurrentHitShapeView.hitPointerValidate()){
					mCurrentHitShapeView.select(start, end);
				}
				if (!mCurrentHitShapeView.mSelection.isEmpty()) {
					mCurrentHitShapeView.showContextMenuOnSelectionChange();
				}
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys go to the active shape view's key listener, so typing edits the shape text.
		if (mCurrentHitShapeView != null){
			return mCurrentHitShapeView.keyEventListener.onKeyDown(keyCode, event);
		}else{
			return super.onKeyDown(keyCode, event);
		} 
	}
	
	@Override
	public void onLongPress(MotionEvent e) {
		// Read-only documents get no long-press menu.
		if (WordConfig.isReadOnly()) {
			return;
		}
		if (mCurrentHitShapeView != null) {
			// The menu is anchored at the shape's top in document coordinates and at the shape
			// view's selection start.
			int y = (int) mCurrentHitShapeView.getGeometryDrawable().getShape()
					.WordY();
			WordViewImplBase activedView = topWordView();
			DUtils.logCallerFormatted(this, "postInvalidate",
					"topWordView [%s]", activedView);
			if (activedView != null) {
				activedView
						.showContextMenuOnLongPressed(
								mCurrentHitShapeView.getSelectionStart(), y);
			}
		}

	}
	
	@Override
	public WordViewImplBase activeView() {
		// Null while no shape text is active.
		return mCurrentHitShapeView;
	}

}
