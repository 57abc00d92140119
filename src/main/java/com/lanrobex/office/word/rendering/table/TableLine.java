/*
 * Represents a whole table as one line in the vertical flow of lines, taking its character range
 * from the Table it wraps. Cursor, selection, hit-testing and drawing are delegated to each row's
 * and cell's renderer, and their coordinates are shifted into line space by the line's top margin
 * plus the row's top (and the cell's left). layout must run first, because every other method
 * reads mTable.
 */
package com.lanrobex.office.word.rendering.table;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.lanrobex.office.word.content.CPRange;
import com.lanrobex.office.word.content.Table;
import com.lanrobex.office.word.content.TableCell;
import com.lanrobex.office.word.content.TableRow;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.Line;
import com.lanrobex.office.word.rendering.TextPaint;
import com.lanrobex.office.word.rendering.VerticalObject;
import com.lanrobex.office.word.util.AUtils;
import com.lanrobex.office.word.view.WordImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TableLine extends Line {
	/**
	 * Stays null until layout sets it.
	 */
	private Table mTable;

	@Override
	public int start() {
		return mTable.start();
	}

	@Override
	public int end() {
		return mTable.end();
	}

	@Override
	public void offset(int delta) {
		// Table lines cannot shift their character positions, so any call fails.
		throw new UnsupportedOperationException();
	}

	/**
	 * Has the cell renderer fill output in cell-local coordinates, then moves it right by the
	 * cell's left and down by the row top and the top margin. If no cell holds cp, output is left
	 * as it was.
	 */
	void getCursorLine(int cp, Rect output, WordDoc doc, WordImageLoader il) {
		TableCell cell = mTable.findCellByCP(cp);
		if (cell == null) {
			return;
		}

		RenderTableCell rCell = cell.renderer();
		rCell.getCursorLine(cp, output, doc, il);
		output.offset(rCell.left(), 0);

		output.offset(0, cell.row().renderer().top());
		output.offset(0, marginTop());

	}

	void addSelectionRect(CPRange range, List<Rect> rects, WordDoc doc, WordImageLoader il) {
		if (!intersects(range)) {
			return;
		}

		// One list is reused for every row, so it is cleared after each row; otherwise the next
		// row's offset would also shift the earlier rows' rects.
		final List<Rect> rowRects = new ArrayList<Rect>();
		for (TableRow row : mTable.rows()) {
			RenderTableRow rRow = row.renderer();

			rRow.addSelectionRect(range, rowRects, doc, il);
			for (Rect r : rowRects) {
				r.offset(0, marginTop() + rRow.top());
			}
			if (!rowRects.isEmpty()) {
				rects.addAll(rowRects);
				rowRects.clear();
			}
		}
	}

	int getCPForLocation(int x, int y, WordDoc doc, WordImageLoader il) {
		List<VerticalObject> aObjs = new ArrayList<VerticalObject>();
		for (TableRow aRow : mTable.rows()) {
			aObjs.add(aRow.renderer());
		}

		// Removes the top margin so that y is measured from the table's top, the same space the
		// row tops use.
		int yTmp = y - marginTop();
		int idxRow = VerticalObject.Finder.getObjectForVertical(yTmp, aObjs);

		TableRow tRow = mTable.rows().get(idxRow);
		// falls back to the last cell when x lies beyond all cells
		TableCell tCell = tRow.lastCell();
		// left is each cell's right edge. With widths 100 and 80 and x=150, the first cell ends at
		// 100, which is less than 150, and the second ends at 180, which is at least 150, so the
		// second cell is chosen.
		int left = 0;
		for (TableCell aCell : tRow.cells()) {
			left += aCell.renderer().width();
			if (left >= x) {
				tCell = aCell;
				break;
			}
		}

		// A cell that continues a vertical merge holds no text of its own, so the hit goes to the
		// first cell of the chain, and y is measured from that cell's row.
		if (tCell.verticalMergeContinue()) {
			tCell = AUtils.first(tCell.verticalMergeChain());
			tRow = tCell.row();
		}

		return tCell.renderer().getCPForLocation(x - tCell.renderer().left(), yTmp - tRow.renderer().top(), doc, il);
	}

	public void layout(Table table) {
		mTable = table;
	}

	public RenderTable renderTable() {
		return mTable.renderer();
	}

	@Override
	public int height() {
		// For example, a content height of 200 with margins of 10 and 5 gives 215.
		return mTable.renderer().contentHeight() + marginTop() + marginBottom();
	}

	public void draw(Canvas canvas, TextPaint paint, WordDoc doc, WordImageLoader il) {
		// draw cell content
		canvas.translate(0, marginTop());
		canvas.save();
		for (TableRow row : mTable.rows()) {
			RenderTableRow rRow = row.renderer();

			canvas.save();
			rRow.draw(canvas, paint, doc, il);

			canvas.restore();
			canvas.translate(0, rRow.height());
		}
		canvas.restore();

		// Borders are drawn without anti-aliasing, and it is switched back on afterwards. The
		// border loop has no enclosing save, so the canvas is returned translated by the margin
		// plus the total height of the rows.
		paint.setAntiAlias(false);

		// draw border
		for (TableRow row : mTable.rows()) {
			RenderTableRow rRow = row.renderer();

			canvas.save();
			rRow.drawBorders(canvas, paint);

			canvas.restore();
			canvas.translate(0, rRow.height());
		}

		paint.setAntiAlias(true);
	}

	@Override
	public boolean isTableLine() {
		return true;
	}
}
