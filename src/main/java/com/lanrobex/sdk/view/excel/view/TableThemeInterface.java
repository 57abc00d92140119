package com.lanrobex.sdk.view.excel.view;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * Supplies the colours, fonts and paint styles used to draw the sheet grid, headings and
 * selection.
 */
public interface TableThemeInterface {

	/**
	 * Sets up the color and style of the cell border drawing to the paint
	 * object given.
	 */
	void setCellBorderStyle(Paint paint);

	/**
	 * Sets up the color to fill the empty region of the sheet that has to be
	 * drawn when the table size is less than the available screen size on the
	 * paint object given.
	 */
	void setEmptyCellFillStyle(Paint paint);

	/**
	 * Sets up the background to fill the top row when scrolled and the move
	 * selector to select the entire column on clicked.
	 */
	void setRowHeadingBackground(Paint paint);

	/**
	 * Sets up the background to fill the selected top row when scrolled and the
	 * move selector to select the entire column on clicked.
	 */
	void setSelectedRowHeadingBackground(Paint paint);

	/**
	 * Sets up the background to fill the left column when scrolled diagonal and
	 * the move selector to select the entire row on clicked.
	 */
	void setColumnHeadingBackground(Paint paint, Rect rect);

	/**
	 * Sets up the background to fill the selected left column when scrolled
	 * diagonal and the move selector to select the entire row on clicked.
	 */
	void setSelectedColumnHeadingBackground(Paint paint, Rect rect);

	/**
	 * Sets up the color and style of the row and col heading borders to the
	 * paint object given.
	 */
	void setHeadingBorderStyle(Paint paint);

	/**
	 * Sets up the color and style of the selected row and col heading borders
	 * to the paint object given.
	 */
	void setSelectedHeadingBorderStyle(Paint paint);

	/**
	 * Sets up the color and style of the border of the selected cell layer to
	 * the paint object given.
	 */
	void setSelectedCellLayerBorderStyle(Paint borderPaint);

	/**
	 * Sets up the style of the heading text to the paint object given.
	 */
	void setHeadingTextStyle(Paint p);

	/**
	 * Sets up the style of the freeze line to the paint object given.
	 */
	void setFreezeLineColor(Paint p);
	
	/**
	 * Sets up the style of the align color layer to the paint object given.
	 */
	void setSelectedCellLayerStyle(Paint p);
	
	/**
	 * Font used for text that sets no font of its own.
	 */
	Typeface getDefaultFont();
	
	/**
	 * Colour values returned by the methods below are in the form android.graphics.Color uses.
	 */
	int getCellBordersColor();
	
	int getHeadingCellsTextColor();
	
	int getHeadingCellsBackColor();
	
	int getHeadingBordersColor();

}
