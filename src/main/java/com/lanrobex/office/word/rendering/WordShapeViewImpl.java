/*
 * Implements a word view whose scrolling, zooming, saving, printing and own drawing do nothing,
 * with a fixed scale of 1 and a scroll range of zero. Redraw requests and selection context-menu
 * requests are passed on to a parent view once one is attached, and the cursor blink and
 * indicator-hide tasks are timed on a main-thread handler. Editing is allowed only when the main
 * layout has content and no render is running.
 */
package com.lanrobex.office.word.rendering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

import com.lanrobex.office.wio.convert.Recognizer;
import com.lanrobex.office.word.compat.ScaleGestureDetectorCompat;
import com.lanrobex.office.word.util.DUtils;
import com.lanrobex.office.word.view.WordImageLoader;
import com.lanrobex.office.word.view.WordView;
import com.lanrobex.office.word.view.WordViewImplBase;

import java.io.File;

public class WordShapeViewImpl extends WordViewImplBase {
	 private Handler handler = null;
	public WordShapeViewImpl(Context context, WordImageLoader imageLoader) {
		super(context, imageLoader);
		setPadding(0, 0, 0, 0);
		
		// Bound to the main looper, so the cursor tasks run on the UI thread whatever thread
		// builds this view.
		handler = new Handler(Looper.getMainLooper());
		// The loader is started here only when the base constructor flagged it as created.
		if (imageLoaderCreated == true) this.imageLoader.start();
	}

	
	@Override
	protected float currentScale() {
		return 1;
	}

	@Override
	public void scrollTo(int x, int y, boolean force) {
	}
	
	@Override
	public void scrollBy(int incX, int incY, boolean y) {

	}

	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY) {

	}
	
	@Override
	public int getMaxScrollX() {
		return 0;
	}
	
	@Override
	public int getMaxScrollY() {
		return 0;
	}
	
	@Override
	protected void childOnDraw(Canvas c, DrawedObject lBitmap) {
		
	}
	
	@Override
	public boolean isDocLoaderFinished() {
		// Always reports the document as loaded.
		return true;
	}

	@Override
	public void postInvalidate() {
		// The parent is invalidated too, so this view's change shows in the host view that draws
		// it.
		super.postInvalidate();
		DUtils.logCallerFormatted(this, "postInvalidate", "mParentView [%s]", mParentView);
		if (mParentView != null) {
			mParentView.postInvalidate();
		}
	}
	
	@Override
	public void invalidate() {
		super.invalidate();
		DUtils.logCallerFormatted(this, "invalidate", "mParentView [%s]", mParentView);
		if (mParentView != null) {
			mParentView.invalidate();
		}
	}
	

	@Override
	public void setRevisingStyle(WordView.RevisingStyle style) {
	}
	
	@Override
	public void save(WordView.SaveListener saveListener) {
		
	}
	
	@Override
	public void saveAs(File file, Recognizer.Format format, WordView.SaveListener saveListener) {
		
	}

	@Override
	public void printPage(Canvas pageCanvas, int printWidth, int printHeight, int pageNum) {
		
	}

	@Override
	public void requestSelectionOnScreen() {
		
	}

	@Override
	public ScaleGestureDetectorCompat scaleGestureDetector() {
		return null;
	}

	@Override
	public boolean canZoomIn() {
		return false;
	}
	
	@Override
	public boolean canZoomOut() {
		return false;
	}

	@Override
	public void zoomIn() {
		
	}

	@Override
	public void zoomOut() {
		
	}
	
	@Override
	public boolean isEmpty() {
		// A missing main layout counts as empty, the same as an empty one.
		return mainLayout == null || mainLayout.isEmpty();
	}
	
	@Override
	public void toggleSoftInput() {
	}
	
	@Override
	public boolean isEditable()
	{
		if(isEmpty()){
			//if the body have not rendered, return false
			return false;
		}
		
		// Editable only while no render is in progress.
		return !mRendering;
	}
	
	@Override
	public void showContextMenuOnSelectionChange() {
		if(mParentView!=null){
			mParentView.showContextMenuOnSelectionChange();
		}
	}
	
	/**
	 * This overload takes positions and does nothing; only the no-argument form forwards to the
	 * parent.
	 */
	public void showContextMenuOnSelectionChange(int left, int right) {
	}

	@Override
	public void showContextMenuOnLongPressed(int x, int y) {		
	}

	@Override
	public void showContextMenuOnSelectShape(int x, int y) {		
	}

	@Override
	public void setParentWordView(WordViewImplBase parentWordView) {
		// The parent can be set once; later calls and a null argument are ignored.
		if(mParentView == null && parentWordView != null){
			mParentView = parentWordView;
		}
	}
	
	@Override
	public void captureSnapshot(Bitmap snapCurtain) {}

	@Override
	public void cancelCursorIndicatorHideTask() {
		// removeCallbacks drops only posts made on this same handler, so the start and cancel
		// methods must share it.
		handler.removeCallbacks(mCursorIndicatorHideTask);
	}

	@Override
	public void cancelCursorBlinkTask() {
		handler.removeCallbacks(mCursorBlinkTask);
	}

	@Override
	public void startCursorIndicatorHideTask(int delay) {
		// The delay is in milliseconds, as postDelayed takes it.
		handler.postDelayed(mCursorIndicatorHideTask, delay);
	}
	
	@Override
	public void startCursorBlinkTask(int delay) {
		handler.postDelayed(mCursorBlinkTask, delay);
	}

}
