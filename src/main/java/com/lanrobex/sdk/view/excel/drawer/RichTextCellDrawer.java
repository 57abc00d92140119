/*
 * Turns a cell's string or rich text into a styled Android Spannable and paints it inside the
 * cell. setRichText or setText builds spans from the style's base font plus any formatting runs.
 * CreateLayout wraps that text in a StaticLayout remembered with the width it was built for, and
 * drawPrv places and paints the layout by horizontal and vertical alignment. draw calls the
 * superclass draw first, then paints plain cells directly. A merged range is painted only from its
 * top-left cell, across the whole merged rectangle, split into clipped pieces around frozen rows
 * and columns.
 */
package com.lanrobex.sdk.view.excel.drawer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;

import com.lanrobex.sdk.view.excel.util.UnitsConverter;
import com.lanrobex.sdk.view.excel.view.TableView;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFCell;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFCellStyle;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFFont;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFRichTextString;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFStyleGetter;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;
import com.lanrobex.sdk.view.poi.hssf.util.HSSFColor;

public class RichTextCellDrawer extends StyledCellDrawer
{
	/**
	 * CreateLayout measures this text, so one of the setters has to run before the first draw.
	 */
	Spannable _text;
	TextPaint _painter;
	/**
	 * Layout built for the width in _cachedWidth; drawPrv reads it without a null check, so a
	 * layout must exist before drawPrv runs.
	 */
	Layout _cachedLayout = null;
	int _cachedWidth = 0;

	@Override
	public void draw(Canvas canvas, Paint p, Rect bounds, TableView tv)
	{
		super.draw(canvas, p, bounds, tv);
		if (this.merge != null)
		{
			// When cell is merged it should be drawn only if it is 
			// in the left-up corner cell. Another cells will get
			// backgrounds and borders drawn, but not text.
			if (this.cell != null)
			{
				int row = this.cell.getRowIndex();
				int coll = this.cell.getColumnIndex();
						
				if (row == this.merge.getFirstRow() && coll == this.merge.getFirstColumn())
				{
					if (tv != null) // If there is no view, we cannot draw merged cells
					{
						this.drawMergedCell(canvas, p, bounds, tv);
					}
				}
			}
		}
		else
		{

			// The layout is reused while the cell width is unchanged; a different width forces a
			// new one so wrapping and alignment follow the new bounds.
			if (this._cachedLayout != null)
			{
				if (_cachedWidth != bounds.width())
				{
					this._cachedLayout = null;
					CreateLayout(bounds);
				}
			}
			else
			{
				CreateLayout(bounds);
			}
	
			// Remember the current clip
			Rect rect = canvas.getClipBounds();

			// Called with false, drawPrv returns true only for ALIGN_FILL, the one case that clips
			// the canvas, so on false the clip is unchanged and restoring it can be skipped.
			if (drawPrv(bounds, canvas, false) == false)
			{
				return;
			}
			canvas.clipRect(rect, Region.Op.REPLACE);
		}
	}


	@Override
	public CharSequence getText()
	{
		return _text;
	}
	
	public void setRichText(HSSFRichTextString rs, HSSFWorkbook doc, UnitsConverter unitsConv)
	{
		_text = createSpannable(rs, doc, unitsConv);
	}
	
	public void setText(String text, HSSFWorkbook doc, UnitsConverter unitsConv)
	{
		_text = createSpannableFromString(text, doc, unitsConv);
	}
	
	/**
	 * Creates spanable, which contains formated text. 
	 */
	private Spannable createSpannableFromString(String s, HSSFWorkbook doc, UnitsConverter unitsConv)
	{
		SpannableStringBuilder spannableText = new SpannableStringBuilder(s);

		if (_style == null)
		{
			// Set standard style for full text (applied to all that has no special format).
			spannableText.setSpan(new ForegroundColorSpan(0xFF000000), 0, spannableText.length(), 0);
		}
		else
		{
			HSSFFont baseFont = HSSFStyleGetter.getFont(_style, doc);
			this.SetFontForRange(spannableText, 0, spannableText.length(), baseFont, unitsConv);
		}
		
		return spannableText;
	}
	
	/**
	 * Creates spanable, which contains formated text. 
	 */
	private Spannable createSpannable(HSSFRichTextString rs, HSSFWorkbook doc, UnitsConverter unitsConv)
	{
		SpannableStringBuilder spannableText = new SpannableStringBuilder(rs.getString());

		if (_style == null)
		{
			// Set standard style for full text (applied to all that has no special format).
			spannableText.setSpan(new ForegroundColorSpan(0xFF000000), 0, spannableText.length(), 0);
		}
		else
		{
			HSSFFont baseFont = HSSFStyleGetter.getFont(_style, doc);
			this.SetFontForRange(spannableText, 0, spannableText.length(), baseFont, unitsConv);
		}

		int rCount = rs.numFormattingRuns();

		// Run i covers from its start index up to the next run's start, and the last run to the
		// end of the text; e.g. "Hello world" with runs at 0 and 6 gives [0,6) and [6,11). Run
		// spans are added after the base-font spans.
		for (int i = 0; i < rCount; i++)
		{
			HSSFFont frgfont = doc.getFontAt(rs.getFontOfFormattingRun(i));

			SetFontForRange(spannableText, rs.getIndexOfFormattingRun(i),
					i >= rCount-1 ? spannableText.length() : rs.getIndexOfFormattingRun(i+1), frgfont, unitsConv);
		}

		return spannableText;
	}

	/**
	 * Adds spans for one font over [firstChar, lastChar): typeface name, style and size, colour,
	 * then underline, strikeout and sub- or superscript.
	 */
	private final void SetFontForRange(SpannableStringBuilder spannableText, int firstChar, int lastChar, HSSFFont frgfont, UnitsConverter unitsConv)
	{
		// The italic and bold bits are OR-ed, so a bold italic font yields Typeface.BOLD_ITALIC;
		// bold means a weight at or above BOLDWEIGHT_BOLD.
		int style = frgfont.getItalic() ? Typeface.ITALIC : Typeface.NORMAL;
		style |= frgfont.getBoldweight() >= HSSFFont.BOLDWEIGHT_BOLD ? Typeface.BOLD : Typeface.NORMAL;

		spannableText.setSpan(new TextAppearanceSpan(frgfont.getFontName(), style,
				unitsConv.fontHeightFromPoints(frgfont.getFontHeightInPoints()), null, null), firstChar,
					lastChar, 0);

		// The font's colour index is resolved through the inherited palette; an index it does not
		// know falls back to black.
		HSSFColor color = palette.getColor(frgfont.getColor());

		if (color == null)
		{
			color = new HSSFColor.BLACK();
		}
		
		if ("FFFF:FFFF:FFFF".equals(color.getHexString()))
		{
			// white text is drawn in black
			color = new HSSFColor.BLACK();
		}

		int itemColor = HSSFColor.ColorToInt(color);

		spannableText.setSpan(new ForegroundColorSpan(itemColor), firstChar, lastChar, 0);

		// Any non-zero underline type gets the same single underline.
		if (frgfont.getUnderline() != 0)
		{
			spannableText.setSpan(new UnderlineSpan(), firstChar, lastChar, 0);
		}

		if (frgfont.getStrikeout())
		{
			spannableText.setSpan(new StrikethroughSpan(), firstChar, lastChar, 0);
		}

		if (frgfont.getTypeOffset() == HSSFFont.SS_SUBSCRIPT)
		{
			spannableText.setSpan(new SubscriptSpan(), firstChar, lastChar, 0);
		}
		else if (frgfont.getTypeOffset() == HSSFFont.SS_SUPER)
		{
			spannableText.setSpan(new SuperscriptSpan(), firstChar, lastChar, 0);
		}
	}

	/**
	 * Draws merged cell which was defined with 'bounds' rectangle 
	 * and 'canvas' where text will be drawn. 
	 * 
	 * If there are freeze rows and columns in view, merged cell
	 * is properly clipped. The cell is welded together again in the 
	 * corner where frozen rows are and unfrozen columns.
	 */
	private void drawMergedCell(Canvas canvas, Paint p, Rect bounds, TableView tv) {
		// Screen rectangle of the whole merged range, from the left and top of its first column
		// and row to the far edges of its last column and row, so the layout is built for the full
		// merged width.
		Rect unmergedBounds = new Rect();
		unmergedBounds.left = tv.getColumnScreenX(merge.getFirstColumn());
		unmergedBounds.top = tv.getRowScreenY(merge.getFirstRow());
		unmergedBounds.right = tv.getColumnScreenX(merge.getLastColumn()) + 
			tv.getColumnWidthInPixels(merge.getLastColumn());		
		unmergedBounds.bottom = tv.getRowScreenY(merge.getLastRow()) + 
			tv.getRowHeightInPixels(merge.getLastRow());
				
		if (_cachedLayout != null) {
			if (_cachedWidth != unmergedBounds.width()) {
				_cachedLayout = null;
				CreateLayout(unmergedBounds);
			}
		} else {
			CreateLayout(unmergedBounds);
		}

		boolean sthDrawn = false;
		Rect rect = canvas.getClipBounds();
		boolean noFreeze = !tv.hasFreeze();
		int freezeCol = tv.getFreezeCol();
		int freezeRow = tv.getFreezeRow();
		// Splitting is needed only when a freeze exists and the range reaches or passes a freeze
		// line. freezeCol and freezeRow act as the index of the first unfrozen column and row.
		if (!noFreeze && (merge.getLastColumn() >= freezeCol || merge.getLastRow() >= freezeRow)) {
			// Screen x of the frozen columns' right edge and y of the frozen rows' bottom edge, 0
			// when none are frozen; e.g. freezeCol 2 gives column 1's x plus its width.
			int freeColRightX = 0;
			int freeRowBottomY = 0;
			if (freezeCol > 0) {
				freeColRightX = tv.getColumnScreenX(freezeCol-1) + tv.getColumnWidthInPixels(freezeCol-1);
			}
			if (freezeRow > 0) {
				freeRowBottomY = tv.getRowScreenY(freezeRow-1) + tv.getRowHeightInPixels(freezeRow-1);
			}
			Rect clip = new Rect();
			Rect shiftedBounds = new Rect();
			
			// The range starts inside both frozen bands, so up to four quadrant pieces are drawn.
			// Pieces in scrolling areas use bounds moved by the scroll offset, so their text moves
			// with scrolling while the top-left piece stays put.
			if (freezeCol > merge.getFirstColumn() && freezeRow > merge.getFirstRow()) {
				// Firstly draw left-upper part
				clip.left = unmergedBounds.left;
				clip.top = unmergedBounds.top;
				clip.right = freeColRightX;
				clip.bottom = freeRowBottomY;
				
				canvas.clipRect(clip, Region.Op.REPLACE);
				sthDrawn = drawPrv(unmergedBounds, canvas, true);
				
				// Draw left-bottom part
				if (freeRowBottomY < unmergedBounds.bottom) {
					clip.left = unmergedBounds.left;
					clip.top = freeRowBottomY;
					clip.right = freeColRightX;
					clip.bottom = unmergedBounds.bottom;
				
					shiftedBounds.set(unmergedBounds);
					shiftedBounds.top = shiftedBounds.top - tv.scrollY();
					
					canvas.clipRect(clip, Region.Op.REPLACE);
					sthDrawn = drawPrv(shiftedBounds, canvas, true);				
				}
				// Draw right-upper part
				if (freeColRightX < unmergedBounds.right) {
					clip.left = freeColRightX;
					clip.top = unmergedBounds.top;
					clip.right = unmergedBounds.right;
					clip.bottom = freeRowBottomY;

					shiftedBounds.set(unmergedBounds);
					shiftedBounds.left = shiftedBounds.left - tv.scrollX();
					
					canvas.clipRect(clip, Region.Op.REPLACE);
					sthDrawn = drawPrv(shiftedBounds, canvas, true);	
				}
				// Draw right-bottom part
				clip.left = freeColRightX;
				clip.top = freeRowBottomY;
				clip.right = unmergedBounds.right;
				clip.bottom = unmergedBounds.bottom;
				
				// Only draw if something can be seen
				if (clip.left < clip.right && clip.bottom > clip.top) {
					shiftedBounds.set(unmergedBounds);
					shiftedBounds.left = shiftedBounds.left - tv.scrollX();
					shiftedBounds.top = shiftedBounds.top - tv.scrollY();
				
					canvas.clipRect(clip, Region.Op.REPLACE);
					sthDrawn = drawPrv(shiftedBounds, canvas, true);
				}
				// drawPrv returns the flag it is passed (or true after a fill clip), so passing
				// true makes sthDrawn true once any piece is drawn, and the saved clip is
				// restored.
				if (sthDrawn) {
					canvas.clipRect(rect, Region.Op.REPLACE);
				}
			} else if (freezeCol > merge.getFirstColumn() && freezeRow <= merge.getFirstRow()) {
				// The part left from freeze column
				if (freeColRightX >= unmergedBounds.right) {
					clip.left = unmergedBounds.left;
					clip.top = unmergedBounds.top;
					clip.right = freeColRightX;
					clip.bottom = unmergedBounds.bottom;
					
					if (unmergedBounds.top < freeRowBottomY) {
						clip.top = freeRowBottomY;
					}
					
					canvas.clipRect(clip, Region.Op.REPLACE);
					sthDrawn = drawPrv(unmergedBounds, canvas, true);
				} else {
					// The part left from freeze column
					clip.left = unmergedBounds.left;
					clip.top = unmergedBounds.top;
					clip.right = freeColRightX;
					clip.bottom = unmergedBounds.bottom;
					
					if (unmergedBounds.top < freeRowBottomY) {
						clip.top = freeRowBottomY;
					}
					
					canvas.clipRect(clip, Region.Op.REPLACE);
					sthDrawn = drawPrv(unmergedBounds, canvas, true);
				
					clip.left = freeColRightX;
					clip.top = unmergedBounds.top;
					clip.right = unmergedBounds.right;
					clip.bottom = unmergedBounds.bottom;
								
					if (unmergedBounds.top < freeRowBottomY) {
						clip.top = freeRowBottomY;
					}
								
					shiftedBounds.set(unmergedBounds);
					shiftedBounds.left = shiftedBounds.left - tv.scrollX();
					
					canvas.clipRect(clip, Region.Op.REPLACE);
					sthDrawn = drawPrv(shiftedBounds, canvas, true);
				}
				
				if (sthDrawn) {
					canvas.clipRect(rect, Region.Op.REPLACE);
				}
			} else if (freezeRow > merge.getFirstRow() && freezeCol <= merge.getLastColumn()) {
				// The part above the freeze row
				if (freeRowBottomY >= unmergedBounds.bottom) {
					clip.left = unmergedBounds.left;
					clip.top = unmergedBounds.top;
					clip.right = unmergedBounds.right;
					clip.bottom = unmergedBounds.bottom;
					
					if (unmergedBounds.left < freeColRightX) {
						clip.left = freeColRightX;
					}
					
					canvas.clipRect(clip, Region.Op.REPLACE);
					sthDrawn = drawPrv(unmergedBounds, canvas, true);
				} else {
					// The range crosses the freeze row: the upper piece is drawn in place, the
					// lower piece with bounds moved by scrollY.
					clip.left = unmergedBounds.left;
					clip.top = unmergedBounds.top;
					clip.right = unmergedBounds.right;
					clip.bottom = freeRowBottomY;
					
					if (unmergedBounds.left < freeColRightX) {
						clip.left = freeColRightX;
					}
				
					canvas.clipRect(clip, Region.Op.REPLACE);
					sthDrawn = drawPrv(unmergedBounds, canvas, true);
											
					// The part below the freeze row
					clip.left = unmergedBounds.left;
					clip.top = freeRowBottomY;
					clip.right = unmergedBounds.right;
					clip.bottom = unmergedBounds.bottom;
						
					if (unmergedBounds.left < freeColRightX) {
						clip.left = freeColRightX;
					}
						
					shiftedBounds = new Rect(unmergedBounds);
					shiftedBounds.top = shiftedBounds.top - tv.scrollY();
							
					canvas.clipRect(clip, Region.Op.REPLACE);
					sthDrawn = drawPrv(shiftedBounds, canvas, true);
				}
				if (sthDrawn) {
					canvas.clipRect(rect, Region.Op.REPLACE);
				}
			} else {
				// The range starts at or after both freeze lines, so one piece is clipped away
				// from the frozen bands.
				clip.left = unmergedBounds.left;
				clip.top = unmergedBounds.top;
				clip.right = unmergedBounds.right;
				clip.bottom = unmergedBounds.bottom;
				
				if (unmergedBounds.left < freeColRightX) {
					clip.left = freeColRightX;
				}
				if (unmergedBounds.top < freeRowBottomY) {
					clip.top = freeRowBottomY;
				}
				// if all of text falls behind right and lower freeze edges, don't draw anything
				if (clip.bottom <= clip.top || clip.right <= clip.left) {
					canvas.clipRect(rect, Region.Op.REPLACE);
				} else {
					canvas.clipRect(clip, Region.Op.REPLACE);
			
					sthDrawn = drawPrv(unmergedBounds, canvas, true);
			
					if (sthDrawn) {
						canvas.clipRect(rect, Region.Op.REPLACE);
					}
				}
			}
		} else {
			// No freeze, or the range ends before both freeze lines: clip to the merged rectangle
			// and draw once.
			canvas.clipRect(unmergedBounds, Region.Op.REPLACE);
			sthDrawn = drawPrv(unmergedBounds, canvas, true);
			
			if (sthDrawn) {
				canvas.clipRect(rect, Region.Op.REPLACE);
			}
		}
	}
	
	/**
	 * Places _cachedLayout in bounds and paints it. It returns sthDrawn, which it sets to true
	 * only when ALIGN_FILL clips the canvas, telling the caller to restore its clip.
	 */
	public boolean drawPrv(Rect bounds, Canvas canvas, boolean sthDrawn)
	{
		int left = bounds.left;
		int top = bounds.top;
		short align = 0;
		int indention = 0;

		if (_style != null)
		{
			align = HSSFStyleGetter.getAlignment(_style);
		}

		// Alignment 0 falls back by cell type: numbers and formulas right, booleans centred,
		// everything else left. CreateLayout applies the same rule.
		if (align == 0)
		{
			/* Get default alignment */
			switch (cell.getCellType())
			{
			case HSSFCell.CELL_TYPE_NUMERIC:
			case HSSFCell.CELL_TYPE_FORMULA:
				align = HSSFCellStyle.ALIGN_RIGHT;
				break;
			case HSSFCell.CELL_TYPE_BOOLEAN:
				align = HSSFCellStyle.ALIGN_CENTER;
				break;
			default:
				align = HSSFCellStyle.ALIGN_LEFT;
			}
		}

		indention = HSSFStyleGetter.getIndention(_style);

		// An indent level becomes pixels as the layout's average character width times the level,
		// dividing first: width 120 over 10 characters at level 2 gives 12 * 2 = 24. Empty text
		// gives 0.
		if (indention > 0)
		{
			indention = _cachedLayout.getText().length() > 0 ? _cachedLayout.getWidth() / _cachedLayout.getText().length()
					* indention : 0;
		}

		switch (align)
		{
		case HSSFCellStyle.ALIGN_LEFT:
			left = bounds.left + indention;
			break;
		case HSSFCellStyle.ALIGN_RIGHT:
			left = bounds.right - _cachedLayout.getWidth() - indention;
			break;
		case HSSFCellStyle.ALIGN_CENTER:
		case HSSFCellStyle.ALIGN_CENTER_SELECTION:
			// The shift applies after the subtraction; e.g. width 100 and layout 60 give left +
			// 20, while a wider layout gives a negative offset and overflows both sides.
			left = bounds.left + (bounds.width() - _cachedLayout.getWidth() >> 1);
			break;
		case HSSFCellStyle.ALIGN_FILL:
			canvas.clipRect(bounds);
			sthDrawn = true;
			break;
		default:
			break;
		}
		
		short valign = HSSFStyleGetter.getVerticalAlignment(_style);
		int textHeight = _cachedLayout.getHeight();
		// Bottom placement is the default for any vertical value other than top and centre; text
		// taller than the cell then rises above bounds.top.
		top = bounds.bottom - textHeight;

		switch (valign)
		{		
			case HSSFCellStyle.VERTICAL_TOP:
				top = bounds.top;
				break;
			case HSSFCellStyle.VERTICAL_CENTER:
				// E.g. height 30 and text 20 give top + 5; taller text is pinned to the top edge.
				top = (bounds.top + ((bounds.height()- textHeight)>>1));
				if(top < bounds.top)
				{
					top = bounds.top;
				}
			break;
		}

		// The layout paints at the origin, so the canvas is moved to (left, top) and back again,
		// leaving its matrix as the caller had it.
		canvas.translate(left, top);
		_cachedLayout.draw(canvas);
		canvas.translate(-left, -top);

		return sthDrawn;
	}
	/**
	 * True for justify, alignment code 7, or the style's wrap flag; only then is the layout width
	 * capped at the cell width.
	 */
	private final boolean isWraped()
	{
		short align = HSSFStyleGetter.getAlignment(_style);

		return align == HSSFCellStyle.ALIGN_JUSTIFY || align == 7
			   || HSSFStyleGetter.getWrapText(_style);
	}
	
	/**
	 * Builds _cachedLayout and records bounds.width() in _cachedWidth as the cache key; a new
	 * black anti-aliased paint is the base, and the spans in _text set fonts and colours over it.
	 */
	public final void CreateLayout(Rect bounds)
	{
		_cachedWidth = bounds.width();
		_painter = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		_painter.setColor(0xFF000000);

		// Adding 0.5 before rounding rounds the measured width up, e.g. 40.2 gives 41, so an
		// unwrapped layout is at least as wide as the text and breaks only at explicit line
		// breaks.
		int _textmaxwidth = Math.round(Layout.getDesiredWidth(_text, _painter) + 0.5F);
		// Wrapped text is limited to the cell width
		if (isWraped())
		{
			// E.g. text 300 wide in a 100-wide cell becomes a layout 100 wide with several lines.
			_textmaxwidth = Math.min(Math.abs(bounds.width()), _textmaxwidth);
		}
		Layout.Alignment la = Layout.Alignment.ALIGN_NORMAL;
		short align = HSSFStyleGetter.getAlignment(_style);

		if (align == 0)
		{
			/* Get real alignment */
			switch (cell.getCellType())
			{
			case HSSFCell.CELL_TYPE_NUMERIC:
			case HSSFCell.CELL_TYPE_FORMULA:
				align = HSSFCellStyle.ALIGN_RIGHT;
				break;
			case HSSFCell.CELL_TYPE_BOOLEAN:
				align = HSSFCellStyle.ALIGN_CENTER;
				break;
			default:
				align = HSSFCellStyle.ALIGN_LEFT;
			}
		}

		// Only right and centre map to a layout alignment; the others stay ALIGN_NORMAL. This
		// aligns lines inside the layout, while drawPrv positions the layout itself.
		switch (align)
		{
		case HSSFCellStyle.ALIGN_RIGHT:
			la = Layout.Alignment.ALIGN_OPPOSITE;
			break;
		case HSSFCellStyle.ALIGN_CENTER:
		case HSSFCellStyle.ALIGN_CENTER_SELECTION:
			la = Layout.Alignment.ALIGN_CENTER;
			break;
		}

		// Spacing multiplier 1, extra 0 and no font padding, so getHeight is the plain line height
		// that drawPrv uses for vertical placement.
		_cachedLayout = new StaticLayout(_text, _painter, _textmaxwidth, la, 1, 0, false);
	}
}
