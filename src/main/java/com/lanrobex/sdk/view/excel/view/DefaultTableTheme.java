/*
 * Supplies the fixed colors, font and Paint settings used to draw table cells, headings, selection
 * and freeze lines. Each set method rewrites a Paint owned by the caller in place, so one Paint
 * can be reused for many drawing steps. Most of them first reset the flags and the shader, so
 * their result does not depend on what an earlier call left on the Paint. Text size in pixels
 * comes from the converter passed to the constructor.
 */
package com.lanrobex.sdk.view.excel.view;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.lanrobex.sdk.view.excel.util.UnitsConverter;

/**
 * Default color and font theme for the table view.
 */
public class DefaultTableTheme implements TableThemeInterface {

	public static final int CELL_BACK_COLOR = 0xFFFFFFFF;

	private static final int CELL_BORDERS_COLOR = 0xFFD0D7E5;

	/**
	 * Colors are ARGB ints. All heading colors are opaque, while the selected-cell border and fill
	 * carry partial alpha (0xD0 and 0x80), so the selection layer tints the cells under it instead
	 * of hiding them.
	 */
	private static final int 
							HEADING_TEXT_COLOR       =			0xFF363636,
							HEADING_BACK_COLOR       =			0xFFDFE3E8,
							SELECTED_HEADING_CELL_BACKGROUND=	0xFFFFD58D,
							HEADING_BORDERS_COLOR 	 =          0xFFB1B5BA,
							SELECTED_HEADING_BORDERS_COLOR  =	0xFFF29536,
							HEADING_COLUMN_BACK_1   =			0xFFF9FCFD,
							HEADING_COLUMN_BACK_2  =			0xFFD3DBE9,
							SELECTED_HEADING_COLUMN_BACK_1	=	0xFFF9D99F,
							SELECTED_HEADING_COLUMN_BACK_2 =	0xFFF1C15F,
							SELECTED_CELL_BORDER_COLOR = 		0xD09EB6CE,
							SELECTED_CELL_FILL_COLOR   =        0x80CFD4E9;
	
	private static final int FREEZELINE_COLOR  =			0xFF646464;

	/**
	 * Used only to turn DEFAULT_FONT_HEIGHT from points into pixels, so it must be non-null before
	 * getDefaultFontHeightInPixels or setHeadingTextStyle runs.
	 */
	private UnitsConverter unitConverter;
	
	private static final int DEFAULT_FONT_HEIGHT = 10;


	/**
	 * Creates a new default theme.
	 * @param unitConverter converter used to compute font sizes.
	 */
	public DefaultTableTheme(UnitsConverter unitConverter) {
		super();
		this.unitConverter = unitConverter;
	}

	@Override
	public int getCellBordersColor() {
		return CELL_BORDERS_COLOR;
	}

	
	
	@Override
	public Typeface getDefaultFont() {
		return Typeface.DEFAULT;
	}

	/**
	 * The size is recomputed on each call rather than cached, so it follows whatever the converter
	 * reports for 10 points at that moment.
	 */
	public int getDefaultFontHeightInPixels() {
		return unitConverter.fontHeightFromPoints(DEFAULT_FONT_HEIGHT);
	}
	
	public int getDefaultFontHeightInPoints() {
		return DEFAULT_FONT_HEIGHT;
	}

	@Override
	public int getHeadingBordersColor() {
		return HEADING_BORDERS_COLOR;
	}

	@Override
	public int getHeadingCellsBackColor() {
		return HEADING_BACK_COLOR;
	}

	@Override
	public int getHeadingCellsTextColor() {
		return HEADING_TEXT_COLOR;
	}

	@Override
	public void setCellBorderStyle(Paint paintToChange) {
		// setFlags(0) clears every flag, anti-aliasing included. Dropping the shader stops a
		// gradient left by a column heading call from overriding the solid color. The style is not
		// touched, so it keeps whatever the paint already had.
		paintToChange.setFlags(0);
		paintToChange.setShader(null);
		paintToChange.setColor(CELL_BORDERS_COLOR);
	}

	@Override
	public void setColumnHeadingBackground(Paint paintToChange, Rect bounds) {
		paintToChange.setFlags(0);
		// Both ends use bounds.left, so the gradient runs straight down from the top to the bottom
		// of the heading cell. No color is set here because the shader supplies it.
		LinearGradient gr = new LinearGradient(
				bounds.left, bounds.top, bounds.left, bounds.bottom, 
				HEADING_COLUMN_BACK_1, 
				HEADING_COLUMN_BACK_2, 
				Shader.TileMode.REPEAT);

		
		paintToChange.setStyle(Paint.Style.FILL);
		paintToChange.setShader(gr);
	}



	@Override
	public void setEmptyCellFillStyle(Paint paintToChange) {
		paintToChange.setFlags(0);
		paintToChange.setShader(null);
		paintToChange.setStyle(Paint.Style.FILL);
		paintToChange.setColor(CELL_BACK_COLOR);
	}

	@Override
	public void setFreezeLineColor(Paint paintToChange) {
		paintToChange.setFlags(0);
		paintToChange.setShader(null);
		paintToChange.setStyle(Paint.Style.STROKE);
		paintToChange.setColor(FREEZELINE_COLOR);
	}

	@Override
	public void setHeadingBorderStyle(Paint paintToChange) {
		paintToChange.setFlags(0);
		paintToChange.setShader(null);
		paintToChange.setStyle(Paint.Style.STROKE);
		paintToChange.setColor(HEADING_BORDERS_COLOR);

	}

	@Override
	public void setHeadingTextStyle(Paint paintToChange) {
		// The flags are set last and replaced as a whole with ANTI_ALIAS_FLAG alone, so the text
		// is smoothed and any other flags are cleared. The style is left unchanged.
		paintToChange.setShader(null);
		paintToChange.setTypeface(getDefaultFont());
		paintToChange.setTextSize(getDefaultFontHeightInPixels());
		paintToChange.setTextAlign(Paint.Align.LEFT);
		paintToChange.setColor(getHeadingCellsTextColor());
		paintToChange.setFlags(Paint.ANTI_ALIAS_FLAG);
	}

	@Override
	public void setRowHeadingBackground(Paint paintToChange) {
		paintToChange.setFlags(0);
		paintToChange.setShader(null);
		paintToChange.setStyle(Paint.Style.FILL);
		paintToChange.setColor(getHeadingCellsBackColor());
	}

	@Override
	public void setSelectedCellLayerBorderStyle(Paint paintToChange) {
		paintToChange.setFlags(0);
		paintToChange.setShader(null);
		paintToChange.setStyle(Paint.Style.STROKE);
		paintToChange.setColor(SELECTED_CELL_BORDER_COLOR);
	}

	@Override
	public void setSelectedCellLayerStyle(Paint paintToChange) {
		paintToChange.setFlags(0);
		paintToChange.setShader(null);
		paintToChange.setStyle(Paint.Style.FILL);
		paintToChange.setColor(SELECTED_CELL_FILL_COLOR);
	}

	@Override
	public void setSelectedColumnHeadingBackground(Paint paintToChange, Rect bounds) {
		paintToChange.setFlags(0);
		
		// Builds the same vertical gradient as setColumnHeadingBackground, using the
		// selected-heading colors. A new shader is built on each call, so the bounds must be those
		// of the cell being drawn.
		LinearGradient gr = new LinearGradient(
				bounds.left, bounds.top, bounds.left, bounds.bottom, 
				SELECTED_HEADING_COLUMN_BACK_1, 
				SELECTED_HEADING_COLUMN_BACK_2, 
				Shader.TileMode.REPEAT);

		paintToChange.setStyle(Paint.Style.FILL);
		paintToChange.setShader(gr);
	}

	@Override
	public void setSelectedHeadingBorderStyle(Paint paintToChange) {
		paintToChange.setFlags(0);
		paintToChange.setShader(null);
		paintToChange.setStyle(Paint.Style.STROKE);
		paintToChange.setColor(SELECTED_HEADING_BORDERS_COLOR);
	}

	@Override
	public void setSelectedRowHeadingBackground(Paint paintToChange) {
		paintToChange.setFlags(0);
		paintToChange.setShader(null);
		paintToChange.setStyle(Paint.Style.FILL);
		paintToChange.setColor(SELECTED_HEADING_CELL_BACKGROUND);
	}




}
