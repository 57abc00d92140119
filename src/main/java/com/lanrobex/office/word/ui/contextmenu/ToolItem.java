/*
 * Models one context-menu entry. ToolItem holds a label, a tag and a last-item flag, and
 * WordToolItem adds layout, drawing and press tracking inside a rectangle. The menu calls onLayout
 * to size the item from its label, offset to move it, and draw to paint it. It calls onItemDown
 * and onItemUp to switch between the two ItemStat colours.
 */
package com.lanrobex.office.word.ui.contextmenu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.List;

public class ToolItem {
	public ToolItem(String lab) {
		super();
		this.label = lab;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public Object getTag() {
		return tag;
	}
	public void setTag(Object tag) {
		this.tag = tag;
	}

	private Object tag;
	protected String label;
	
	/**
	 * When false, draw adds a divider at the right edge. The menu sets it only on its final entry.
	 */
	protected boolean mIsLast = false;
	
	public static class WordToolItem extends ToolItem{
		private Paint mPaint = new Paint();
		private float mTxtBaseLine = 0;
		private float mLableWidth = 0;
		
		private int LPadding = 20;
		private int RPadding = 20;

		private ItemStat mItemStat = ItemStat.NORMAL;
		
		/**
		 * Position in the owning list. addToList assigns it from the list size, and it is reported
		 * with clicks.
		 */
		private int index = 0;
		
		private Rect mDrawRect = new Rect();//绘制时使用的矩形坐标
		
		public WordToolItem(String label) {
			super(label);
		}

		public void addToList(List<WordToolItem> list){
			index = list.size();
			list.add(this);
		}
		
		protected void onLayout(boolean changed, int left, int top,
				int right, int bottom) {
			// The paint is reset because draw leaves another colour on it, and the label is
			// measured at text size 16.
			resetPaint();
			
			mLableWidth = mPaint.measureText(label);
			Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
			mPaint.setStrokeWidth(2);
			// The baseline is the vertical middle plus the font descent. For top 100, bottom 160
			// and descent 4 it is 30 + 4 + 100 = 134.
			mTxtBaseLine = (int)((bottom - top)/2 + fontMetrics.descent) + top;
			
			// Width is the label plus 20 px of padding on each side. The right argument is
			// ignored.
			float w = mLableWidth + LPadding + RPadding;
			
			mDrawRect.set(left, top, (int)(left + w), bottom);
		}

		public void offset(int wOffset,int hOffset){
			mDrawRect.offset(wOffset, hOffset);
		}
		
		public void resetPaint() {
			mPaint.setColor(Color.WHITE);
			mPaint.setTextSize(16);
			mPaint.setFakeBoldText(true);
			mPaint.setAntiAlias(true);
		}

		public float getWidth() {
			return mDrawRect.width();
		}
		
		public Rect getDrawRect(){
			return mDrawRect;
		}
		
		public void draw(Canvas canvas) {
			mPaint.setColor(mItemStat.getColor());
			canvas.drawRect(mDrawRect, mPaint);
			
			resetPaint();
			float start = mDrawRect.left + (mDrawRect.width() - mLableWidth) / 2.0f;
			canvas.drawText(label,start, mTxtBaseLine, mPaint);
			
			if(!mIsLast){
				mPaint.setColor(ItemStat.PRESSED.getColor());
				canvas.drawLine(mDrawRect.right, mDrawRect.top+8, mDrawRect.right, mDrawRect.bottom-8, mPaint);	
			}
		}
		
		public WordToolItem onItemDown(int x, int y){
			boolean down = false;
			
			// A missed item reverts to NORMAL, so only the hit item looks pressed.
			if(mDrawRect.contains(x, y)){
				mItemStat = ItemStat.PRESSED;
				down = true;
			}else{
				mItemStat = ItemStat.NORMAL;
				down = false;
			}
			
			return down ? this : null;
		}
		
		public WordToolItem onItemUp(int x, int y){
			// Release always clears the pressed look and returns this item only if the point is
			// still inside it.
			mItemStat = ItemStat.NORMAL;
			return mDrawRect.contains(x, y) ? this : null;
		}
		
		public int getIndex() {
			return index;
		}
		public void setIndex(int index) {
			this.index = index;
		}
	}
	
	public enum ItemStat{
		NORMAL(Color.parseColor("#FF2E2F34")),
		PRESSED(Color.parseColor("#FF616161"));
		
		private int mColor;
		private ItemStat(int color){
			mColor = color;
		}
		
		public int getColor(){
			return mColor;
		}
	}

	public void setLast(boolean isLast) {
		mIsLast = isLast;
	}

	public boolean isLast() {
		return mIsLast;
	}
}
