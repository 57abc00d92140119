package com.lanrobex.sdk.view.excel.drawer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.sdk.view.excel.view.TableView;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFCell;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFCellStyle;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFPalette;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFSheet;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFStyleGetter;
import com.lanrobex.sdk.view.poi.hssf.util.HSSFColor;
import com.lanrobex.sdk.view.poi.ss.util.CellRangeAddress;

/**
 * Draws what a cell's format shows without text: the fill and the borders.
 */
public class StyledCellDrawer implements CellDrawer
{
	/** Palette index meaning "automatic colour". */
	private static final short AUTOMATIC_COLOR = 64;

	protected HSSFCell cell;
	protected CellRangeAddress merge;
	protected HSSFCellStyle _style;
	protected HSSFPalette palette;
	protected HSSFSheet sheet;

	/**
	 * The cell's own style wins over its row's; cell may be null for an empty cell of a styled row.
	 */
	public void setStyle(HSSFCell cell, HSSFCellStyle style, HSSFCellStyle rowStyle, HSSFPalette palette,
			HSSFSheet sheet)
	{
		this.cell = cell;
		this._style = style != null ? style : rowStyle;
		this.palette = palette;
		this.sheet = sheet;
		// The merge comes from the cell, so a cell styled only by its row has none.
		this.merge = cell != null ? cell.GetMerge() : null;
	}

	private Integer paletteColor(short index)
	{
		// Null means no colour: no palette, the automatic index, or an index the palette lacks.
		if (palette == null || index == AUTOMATIC_COLOR)
			return null;
		HSSFColor color = palette.getColor(index);
		return color == null ? null : HSSFColor.ColorToInt(color);
	}

	@Override
	public void draw(Canvas canvas, Paint p, Rect bounds, TableView tv)
	{
		drawBackground(canvas, p, bounds);
		drawBorders(canvas, p, bounds, tv);
	}

	/** Any fill pattern is drawn as a solid fill in its foreground colour. */
	@Override
	public void drawBackground(Canvas canvas, Paint p, Rect bounds)
	{
		// Pattern 0 is no fill, so nothing is drawn and what lies under the cell shows through.
		if (_style == null || HSSFStyleGetter.getFillPattern(_style) == 0)
			return;
		// A fill whose colour cannot be resolved is skipped, not drawn black.
		Integer color = paletteColor(HSSFStyleGetter.getFillForegroundColor(_style));
		if (color == null)
			return;
		p.setStyle(Paint.Style.FILL);
		p.setColor(color);
		canvas.drawRect(bounds, p);
	}

	/** Left, top, right and bottom borders; medium, thick and double lines are drawn wider. */
	public void drawBorders(Canvas canvas, Paint p, Rect bounds, TableView tv)
	{
		if (_style == null)
			return;
		short[] borders = HSSFStyleGetter.getBorders(_style);
		short[] colors = HSSFStyleGetter.getBorderColors(_style);
		// Must follow the order of the border arrays: left, top, right, bottom.
		float[][] lines = {
				{ bounds.left, bounds.top, bounds.left, bounds.bottom },
				{ bounds.left, bounds.top, bounds.right, bounds.top },
				{ bounds.right, bounds.top, bounds.right, bounds.bottom },
				{ bounds.left, bounds.bottom, bounds.right, bounds.bottom } };
		p.setStyle(Paint.Style.STROKE);
		for (int i = 0; i < 4; i++) {
			// Style 0 means no border on that side.
			if (borders[i] == 0)
				continue;
			Integer color = paletteColor(colors[i]);
			// Unlike fills, a border with an unresolved colour falls back to black.
			p.setColor(color == null ? 0xff000000 : color);
			p.setStrokeWidth(borders[i] == 2 || borders[i] == 5 || borders[i] == 6 ? 2 : 1);
			canvas.drawLine(lines[i][0], lines[i][1], lines[i][2], lines[i][3], p);
		}
		// The caller's Paint is shared, so the width is reset to 0 (hairline) to keep later
		// drawing from being widened.
		p.setStrokeWidth(0);
	}

	@Override
	public CharSequence getText()
	{
		return "";
	}
}
