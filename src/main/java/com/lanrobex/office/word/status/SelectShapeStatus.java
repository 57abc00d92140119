/*
 * Handles touch and drawing while a shape is selected. A second tap on the shape already held as
 * the touch listener's hit target does three things: it picks the geometry under the point, keeps
 * that geometry's shape text view as the active view, and opens the shape context menu. A tap
 * anywhere else clears that view and falls back to the base selection. Scroll and fling go to the
 * Normal status.
 */
package com.lanrobex.office.word.status;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;

import com.lanrobex.office.word.content.Span;
import com.lanrobex.office.word.entity.HitTargetCtlDrawable;
import com.lanrobex.office.word.rendering.RenderShapeText;
import com.lanrobex.office.word.rendering.SingleGeometryDrawable;
import com.lanrobex.office.word.util.HitTargetCtlUtils;
import com.lanrobex.office.word.view.WordViewImplBase;

public class SelectShapeStatus extends BaseWordViewStatus {
	/**
	 * Set by a repeated tap on the selected shape and cleared when a tap misses it. While it is
	 * non-null, activeView returns it instead of the document view.
	 */
	private RenderShapeText mCurrentHitShapeView = null;
	
	public SelectShapeStatus(WordViewImplBase view) {
		super(view);
	}
	
	@Override
	protected void selectGeometry(float x, float y, int upIndex,
			Span hitTargetSpan) {
		boolean foundHitTarget = wordViewImplTouchListener.mHitTarget != wordViewImplTouchListener.NoneTarget;
		// The tap counts as hitting the current selection only when a hit target exists and its
		// span has the same shape id as the tapped span.
		foundHitTarget = foundHitTarget && (wordViewImplTouchListener.mHitTarget.getSpan().getShapeId() == hitTargetSpan.getShapeId());
		
		if(foundHitTarget){
			SingleGeometryDrawable sp = currentGeometryDrawable((int)x, (int)y, hitTargetSpan);
			// With no geometry under the point, the earlier shape text view is kept, and the menu
			// is still shown.
			if(sp != null){
				mCurrentHitShapeView = sp.renderShapeText();
			}
			
			mView.showContextMenuOnSelectShape(upIndex,(int)y);
		}else{
			mCurrentHitShapeView = null;
			super.selectGeometry(x, y, upIndex, hitTargetSpan);
		}	
	}

	@Override
	public void drawHitTargetCtlDrawable(Canvas canvas,
			HitTargetCtlDrawable drawable) {
		super.drawHitTargetCtlDrawable(canvas, drawable);
		
		Point[] drawPoints = drawable.hitTarget.ctlPoints();
		int rw = drawable.mExpandPointWidth / 2;
		int rh = drawable.mExpandPointHeight / 2;
		
		Path path = new Path();
		// When no outline path can be built from the control points, nothing beyond the base
		// drawing is painted.
		if (!HitTargetCtlUtils.buildPath(path, drawPoints, true)) {
			return;
		}

		HitTargetCtlUtils.buildCtlPointRect(drawable.mExpandRect, drawPoints, rw, rh);
		
		// These settings change the drawable's shared paint and stay in effect after this call.
		drawable.mHitImagePaint.setColor(Color.GREEN);
		drawable.mHitImagePaint.setStyle(Paint.Style.STROKE);
		drawable.mHitImagePaint.setStrokeWidth(1);
		drawable.mHitImagePaint.setTextSize(30);
		
		canvas.drawPath(path, drawable.mHitImagePaint);
		
		for (int i = 0; i < drawable.mExpandRect.length; i++) {
			// Disabled points get neither a handle nor a label. Each drawn handle is labelled with
			// its index at the top-left of its rect.
			if(!drawable.drawExpandPoint[i]) continue;
			
			drawable.mExpandPoint.setBounds(drawable.mExpandRect[i]);
			drawable.mExpandPoint.draw(canvas);
			
			String str = String.format("%d", i);
			canvas.drawText(str, drawable.mExpandRect[i].left, drawable.mExpandRect[i].top, drawable.mHitImagePaint);
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		WordViewStatus normalStatus = WordViewStatus.WordViewStatusFactory.instance()
			.getWordViewStatus(mView, WordViewStatus.WordViewStatusFactory.WhichStatus.Normal);
		
		normalStatus.onScroll(e1, e2, distanceX, distanceY);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		WordViewStatus normalStatus = WordViewStatus.WordViewStatusFactory.instance()
			.getWordViewStatus(mView, WordViewStatus.WordViewStatusFactory.WhichStatus.Normal);
		
		normalStatus.onFling(e1, e2, velocityX, velocityY);
		mView.invalidate();
		return true;
	}

	@Override
	public WordViewImplBase activeView() {
		return mCurrentHitShapeView == null ? mView : mCurrentHitShapeView;
	}
}
