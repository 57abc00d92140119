/*
 * Abstract base for the word view's interaction modes. Each subclass takes touch, key and drawing
 * callbacks for one mode, and the nested singleton factory finds a mode's instance on a given
 * view. The constructor copies the view's gesture and key listeners, so both must already be set
 * on the view when a status is built.
 */
package com.lanrobex.office.word.status;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.lanrobex.office.word.entity.HitTargetCtlDrawable;
import com.lanrobex.office.word.view.WordViewImplBase;
import com.lanrobex.office.word.view.WordViewImplKeyListener;
import com.lanrobex.office.word.view.WordViewImplTouchListener;

public abstract class WordViewStatus {
	protected WordViewImplBase mView = null;
	
	protected WordViewImplTouchListener wordViewImplTouchListener = null;
	protected WordViewImplKeyListener wordViewImplKeyListener = null;
	
	public WordViewStatus(WordViewImplBase view) {
		this.mView = view;
		
		wordViewImplTouchListener = this.mView.gestureListener;
		wordViewImplKeyListener = this.mView.keyEventListener;
	}
	
	/**
	 * Defaults to the owning view. Subclasses such as the shape-selection mode may return another
	 * view while active.
	 */
	public WordViewImplBase activeView(){
		return mView;
	}
	
	abstract public void hitLocation(float x, float y);
	abstract public boolean onTouchEvent(MotionEvent event);
	abstract public boolean onDown(MotionEvent e);
	abstract public void onTapUp(MotionEvent event);
	abstract public boolean onSingleTapConfirmed(MotionEvent e);
	abstract public boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY);
	abstract public void onLongPress(MotionEvent e);
	abstract public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY);
	abstract public void drawHighlight(Canvas canvas, int currentPage);
	abstract public void updatedHighlightPath();
	abstract public void drawStartEndIndicator(Canvas canvas, int currentPage);
	abstract public void drawCursorIndicator(Canvas canvas, int currentPage);
	abstract public void onDoubleTapEvent(MotionEvent e);
	
	abstract public void drawHitTargetCtlDrawable(Canvas canvas, HitTargetCtlDrawable drawable);
	
	public static class WordViewStatusFactory{
		private static WordViewStatusFactory instance = new WordViewStatusFactory();
		public static WordViewStatusFactory instance(){
			return instance;
		}
		
		public enum WhichStatus{
			Normal(0),
			ScaleBegin(1),
			Scale(2),
			ScaleEndRendPendding(3),
			SelectDocText(4),
			SelectShape(5),
			EditShapeText(6),
			DraggingCursorIndicator(7),
			DraggingSelectionStart(8),
			DraggingSelectionEnd(9),
			DragginShapeImage(10);
			
			int index = 0;
			
			WhichStatus(int i){
				index = i;
			}
		}
		
		
		/**
		 * Looks the status up by the enum's index in the view's status array, so that array must
		 * hold each mode at its index's slot. For example, SelectShape reads slot 5.
		 */
		public WordViewStatus getWordViewStatus(WordViewImplBase view,WhichStatus status){
			return view.getViewStatus()[status.index];
		}
	}

	abstract public boolean onKeyDown(int keyCode, KeyEvent event);
}
