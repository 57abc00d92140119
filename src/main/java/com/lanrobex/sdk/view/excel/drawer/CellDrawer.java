package com.lanrobex.sdk.view.excel.drawer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.sdk.view.excel.view.TableView;

/**
 * Implementations are reused for many cells and keep per-cell state between calls.
 */
public interface CellDrawer
{
	/**
	 * Should draw background and text of a cell. 
	 */
	void draw(Canvas canvas, Paint p, Rect bounds, TableView tv);
	
	/**
	 * Should draw only background of a cell (if defined).
	 */
	void drawBackground(Canvas canvas, Paint p, Rect bounds);
	
	/**
	 * Returns text in a cell.
	 */
	CharSequence getText();
}
