/*
 * Draws a horizontal context menu as a rounded bar of WordToolItem entries and turns a press and
 * release on the same entry into a click callback with that entry's index. setMenuItems rebuilds
 * the entries. offset places the bar just above a given y across the word view's layout width and
 * lays the entries out centred. onDraw paints the background and then each entry. Touch points are
 * shifted by the word view's scroll before being tested against entry rectangles.
 */
package com.lanrobex.office.word.ui.contextmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.lanrobex.office.word.view.WordView;

import java.util.ArrayList;
import java.util.List;

public class WordContextMenu extends View {
	public static final String MENU_TAG = "WordContextMenu";
	
	public interface OnWordContextMenuItemClickListener {
		/**
		 * view stand for menu item view
		 * index stand for the menu item index of menu list
		 * @param view
		 * @param index
		 */
		public void onItemClick(ToolItem view, int index);
	}
	
	/**
	 * Entries in display order. Each entry's index equals its position, because addToList assigns
	 * it from the list size.
	 */
	private List<ToolItem.WordToolItem> childs = new ArrayList<ToolItem.WordToolItem>();//子视图集合
	private static final int MENU_PADDING = 3;
	private static final int MENU_R = 5;
	private Paint mPaint = new Paint();

	private int mLayoutHeight = 60;
	private int mViewWidth = 0;
	private int mTop = 0;
	
	private Rect mDrawRect = new Rect();//绘制时使用的矩形坐标
	
	//down up 时，选中的菜单项
	private ToolItem.WordToolItem mSelectedMenuItemDown = null;
	/**
	 * The press record is set on down, and both records are cleared only when a release reaches
	 * onItemUp.
	 */
	private ToolItem.WordToolItem mSelectedMenuItemUp = null;
	private WordView mWordView;
	public OnWordContextMenuItemClickListener mWordContextMenuItemClickListener;
	
	public WordContextMenu(Context context,WordView WordView) {
		super(context);
		mWordView = WordView;
		init();
	}
	
	private void init() {
		mPaint = new Paint();
		mPaint.setColor(0xff2e2f34);
		mPaint.setAntiAlias(true);
	}
	
	public void setMenuItems(String[] menuItems) {
		childs.clear();
		for(String label : menuItems) {
			new ToolItem.WordToolItem(label).addToList(childs);
		}
		
		if(!childs.isEmpty()) {
			// Only the final entry is flagged last, so it draws no divider. An empty array leaves
			// the menu with no entries.
			childs.get(childs.size()-1).setLast(true);
		}
	}
	
	public void offset(int top) {
		// The bar ends 10 px above the given y. For top 500 and height 60, mTop is 430 and the bar
		// spans 430 to 490.
		mTop = top - mLayoutHeight - 10;
		mViewWidth = mWordView.getLayoutWidth(false);
		mDrawRect = new Rect(0, mTop, mViewWidth, mTop + mLayoutHeight);
		// Lays the entries out right away with the new top and the current view width.
		onLayout(true, 0, mTop, 0 + mViewWidth, mTop + mLayoutHeight);
	}
	
	public Rect getDrawRect() {
		return mDrawRect;
	}
	
	public boolean visible() {
		return getVisibility() == VISIBLE;
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		int l = left;
		// The top comes from mTop set by offset, not from the top argument.
		int t = mTop;
		int r = right;
		int b = t + mLayoutHeight;
		 
		int ww = r - l;
		// A zero or negative width skips layout and leaves the entries where they were.
		if(ww <= 0) return;
		
		int width = 0;
		
		// Entries are first placed side by side from x 0, each starting where the previous
		// rectangle ended.
		for(ToolItem.WordToolItem child:childs){
			child.onLayout(changed, width, t, r, b);
			width += child.getWidth();
		}
		
		// 居中
		int xOffset = (ww - width) / 2;

		// Centres the row by half the free space. For a width of 720 and entries totalling 300,
		// each entry moves 210 right.
		for (ToolItem.WordToolItem child : childs) {
			child.offset(xOffset, 0);
		}
		
		// The bar's rectangle shrinks to the entries' span, so touches beside the entries are not
		// handled.
		mDrawRect.set(xOffset, mTop, xOffset + width, mTop + mLayoutHeight);
		
		super.onLayout(changed, left, top, right, bottom);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (!visible())
			return false;

		// Adds the word view's scroll to the event so it can be compared with the rectangles set
		// by offset and onLayout.
		int eventX = (int) (mWordView.getScrollX() + event.getX());
		int eventY = (int) (mWordView.getScrollY() + event.getY());

		// Events outside the bar return false without changing the press records.
		if (!mDrawRect.contains(eventX, eventY))
			return false;

		boolean res = false;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			res = onItemDown(eventX, eventY);
		}
			break;
		// Moves inside the bar are consumed and keep the recorded press.
		case MotionEvent.ACTION_MOVE:
			res = true;
			break;
		case MotionEvent.ACTION_UP: {
			res = onItemUp(eventX, eventY);
		}
			break;
		}

		return res;
	}
	
	private boolean onItemUp(int eventX,int eventY){
		// Every entry is asked, which also resets its pressed colour. If several contain the
		// point, the last one wins.
		for(ToolItem.WordToolItem item : childs){
			ToolItem.WordToolItem finded = item.onItemUp(eventX, eventY);
			if(finded != null){
				mSelectedMenuItemUp = finded;
			}
		}
		
		if(mSelectedMenuItemUp != null){
			mWordView.invalidate();
		}
		
		boolean backRet = false;
		
		// A click fires only when the press and release landed on the same entry.
		if(mSelectedMenuItemUp != null && mSelectedMenuItemUp == mSelectedMenuItemDown){
			ToolItem.WordToolItem upItem = mSelectedMenuItemUp;
			onItemClick(upItem);
			backRet = true;
		}
		
		mSelectedMenuItemDown = null;
		mSelectedMenuItemUp = null;
		
		return backRet;
	}
	
	private void onItemClick(ToolItem.WordToolItem item){
		int index = item.getIndex();
		
		if(mWordContextMenuItemClickListener != null){
			mWordContextMenuItemClickListener.onItemClick(item, index);
		}
	}
	
	private boolean onItemDown(int eventX,int eventY){
		for(ToolItem.WordToolItem item : childs){
			ToolItem.WordToolItem finded = item.onItemDown(eventX, eventY);
			if(finded != null){
				mSelectedMenuItemDown = finded;
			}
		}
		
		boolean backRet = false;
		
		if(mSelectedMenuItemDown != null){
			mWordView.invalidate();
			backRet = true;
		}
		
		return backRet;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if(mDrawRect != null && !mDrawRect.isEmpty()) {
			// The background extends MENU_PADDING beyond the entries' span on each side, with
			// corner radius MENU_R.
			RectF rectf = new RectF(mDrawRect);
			//框子向外偏移
			rectf.left -= MENU_PADDING;
			rectf.top -= MENU_PADDING;
			rectf.right += MENU_PADDING;
			rectf.bottom += MENU_PADDING;
			
			canvas.drawRoundRect(rectf, MENU_R, MENU_R, mPaint);
		}
		
		for (ToolItem.WordToolItem item : childs) {
			item.draw(canvas);
		}
		
		super.onDraw(canvas);
	}
	
	public boolean empty() {
		return childs.isEmpty();
	}
	public void setOnWordContextMenuItemClickListener(
			OnWordContextMenuItemClickListener l) {
		mWordContextMenuItemClickListener = l;
	}
}
