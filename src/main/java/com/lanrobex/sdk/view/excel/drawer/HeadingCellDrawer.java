/*
 * Paints a heading cell for rows or columns. Before each draw, setHeadingName stores the name, the
 * orientation and the selection state. draw uses those flags to pick one of four theme background
 * setters, fills the bounds, then draws the name centred in the theme's heading text style. The
 * stored state stays until the next setHeadingName call.
 */
package com.lanrobex.sdk.view.excel.drawer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.sdk.view.excel.util.DrawUtils;
import com.lanrobex.sdk.view.excel.view.TableThemeInterface;
import com.lanrobex.sdk.view.excel.view.TableView;

/**
 * Draws heading cells. 
 */
public class HeadingCellDrawer implements CellDrawer {

	private TableThemeInterface theme;
	private String name;
	private boolean isRow;
	private boolean isSelected;
	
	public HeadingCellDrawer(TableThemeInterface theme) {
		this.theme = theme;
	}
	
	@Override
	public void draw(Canvas canvas, Paint p, Rect bounds, TableView tv) {
		// Set background color
		if (!isSelected) {
			if (isRow) {
				theme.setRowHeadingBackground(p);
			} else {
				theme.setColumnHeadingBackground(p, bounds);
			}
		} else {
			if (isRow) {
				theme.setSelectedRowHeadingBackground(p);
			} else {
				theme.setSelectedColumnHeadingBackground(p, bounds);
			}
		}
		// Draw background
		canvas.drawRect(bounds, p);
		// Draw name
		if (name != null) {	
			theme.setHeadingTextStyle(p);
			DrawUtils.drawCenteredText(canvas, p, name, bounds);
		}
	}
	
	/**
	 * Must be called before draw for each heading; a null name paints the background without text.
	 */
	public void setHeadingName(String name, boolean isRow, boolean isSelected) {
		this.name = name;
		this.isRow = isRow;
		this.isSelected = isSelected;
	}

	/**
	 * Does nothing; draw paints the heading background itself.
	 */
	@Override
	public void drawBackground(Canvas canvas, Paint p, Rect bounds) {
		
	}

	@Override
	public CharSequence getText() {
		return name;
	}

}
