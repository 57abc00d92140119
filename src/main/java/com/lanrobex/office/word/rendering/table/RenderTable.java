/*
 * Lays out and draws a document table as a block made of a single table line. layout() first turns
 * the table's column grid into pixel widths. The widths come from the stored grid when one exists,
 * or else are split evenly from the width given by setWidth. It then lays out each row renderer
 * top to bottom, and each row asks computeGridWidth for its cells' widths. addLine() and finish()
 * then place the one TableLine, whose size gives the block height. Hit tests, cursor, selection
 * and span lookups find the line holding a position and shift coordinates between table and line
 * space.
 */
package com.lanrobex.office.word.rendering.table;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.lanrobex.office.wio.util.UnitUtils;
import com.lanrobex.office.word.content.CPRange;
import com.lanrobex.office.word.content.Table;
import com.lanrobex.office.word.content.TableCell;
import com.lanrobex.office.word.content.TableRow;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.Line;
import com.lanrobex.office.word.rendering.RenderBlock;
import com.lanrobex.office.word.rendering.TextPaint;
import com.lanrobex.office.word.rendering.VerticalObject;
import com.lanrobex.office.word.rendering.WordLayout;
import com.lanrobex.office.word.rendering.paragraph.RenderSpan;
import com.lanrobex.office.word.util.AUtils;
import com.lanrobex.office.word.view.WordImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RenderTable extends RenderBlock {
	private static final boolean DEBUG_LAYOUT = false;

	/**
	 * Set by setWidth; layout() needs it when the table has no stored grid, because the even split
	 * then uses width().
	 */
	private boolean mWidthSet = false;
	private final List<TableLine> mTableLines = new ArrayList<TableLine>();
	private int mContentHeight;
	/**
	 * Pixel width of each grid column, rebuilt by every layout(); cells cover runs of these by
	 * grid index and span.
	 */
	private List<Integer> mPixelGrid;

	private Table mTable;

	public RenderTable(Table table) {
		mTable = table;
	}

	@Override
	public void saveMemory() {
		for (TableRow row : mTable.rows()) {
			List<TableCell> cells = row.cells();
			for (TableCell cell : cells) {
				WordLayout layout = cell.renderer().wordLayout();
				if (layout != null) {
					layout.saveMemory();
				}
			}
		}
	}

	public void reset() {
		mTableLines.clear();
	}

	@Override
	public int start() {
		return mTable.start();
	}

	@Override
	public int end() {
		return mTable.end();
	}

	@Override
	public void offset(int offset) {
		mTable.offset(offset);
		for (TableRow row : mTable.rows()) {
			row.renderer().offset(offset);
		}
	}

	public Table table() {
		return mTable;
	}

	@Override
	public int getCPForLocation(int x, int y, WordDoc doc, WordImageLoader loader) {
		// The y is in table space; the chosen line gets it relative to its own top.
		int lineIndex = VerticalObject.Finder.getObjectForVertical(y, mTableLines);

		TableLine line = mTableLines.get(lineIndex);
		return line.getCPForLocation(x, y-line.top(), doc, loader);
	}

	@Override
	public void getCursorLine(int cp, Rect out, WordDoc doc, WordImageLoader loader) {
		for (TableLine line : mTableLines) {
			if (line.contains(cp)) {
				line.getCursorLine(cp, out, doc, loader);
				out.offset(0, line.top());
			}
		}
	}

	@Override
	public void addSelectionRect(CPRange range, java.util.List<android.graphics.Rect> out, WordDoc doc, WordImageLoader loader) {
		for (TableLine line : mTableLines) {
			if (!line.intersects(range)) {
				continue;
			}
			// Each line gets a fresh list, so only its own line-relative rects are shifted by the
			// table and line tops before joining out.
			List<Rect> lineRects = new ArrayList<Rect>();
			line.addSelectionRect(range, lineRects, doc, loader);
			for (Rect rect : lineRects) {
				rect.offset(0, top() + line.top());
			}

			out.addAll(lineRects);
		}
	}

	@Override
	public void setWidth(int width) {
		super.setWidth(width);
		mWidthSet = true;
	}

	/**
	 * Only a single line is accepted and a second call throws, so reset() must clear the list
	 * before a line is added again.
	 */
	public void addLine(TableLine line) {
		if (mTableLines.size() > 0) {
			throw new IllegalArgumentException("must be only one line for each table in current version");
		}
		mTableLines.add(line);
	}

	public void finish() {
		// Expects addLine() to have run; the block height is where the one line ends.
		TableLine line = AUtils.first(mTableLines);
		line.layout(mTable);
		setHeight(line.top() + line.height());
	}

	@Override
	public List<Line> lines() {
		// A copy wrapped read-only, so callers cannot add to or remove from the table's own line
		// list.
		List<Line> lines = new ArrayList<Line>();
		lines.addAll(mTableLines);
		return Collections.unmodifiableList(lines);
	}

	@Override
	public void draw(Canvas canvas, TextPaint paint, WordDoc doc, WordImageLoader loader) {
		for (TableLine line : mTableLines) {
			// Save and restore keep any translation done while drawing a line from reaching the
			// next line or the caller.
			canvas.save();
			line.draw(canvas, paint, doc, loader);
			canvas.restore();
		}
	}

	@Override
	public void layout(final WordDoc doc, final WordImageLoader loader) {
		// Build the pixel grid, then lay out the rows top to bottom.
        if (!mTable.hasGrid() && !mWidthSet) {
            throw new IllegalStateException("Width must be set via setWidth(float width) before layout().");
        }

		if (mTable.hasGrid()) {
            buildPixelGridFromRawGrid();
        } else {
            buildPixelGridForTableWidth();
        }

		// Each row starts where the previous one ended, so rows stack with no gap, and the table
		// takes the width of its widest row.
		mContentHeight = 0;
		int contentWidth = 0;
		for (TableRow row : mTable.rows()) {
			RenderTableRow rowRenderer = row.renderer();
			rowRenderer.setTop(mContentHeight);
			rowRenderer.layout(doc, loader);

			contentWidth = Math.max(rowRenderer.width(), contentWidth);
			int rowHeight = rowRenderer.height();
			mContentHeight += rowHeight;
		}

		setWidth(contentWidth);
	}

	public int contentHeight() {
		return mContentHeight;
	}

	/**
	 * Sums the pixel widths of len columns starting at from; columns past the end of the grid add
	 * nothing. With a grid of 100, 200 and 300, from 1 and len 3 give 200 + 300 = 500.
	 */
	public int computeGridWidth(int from, int len) {
		if (mPixelGrid == null) {
			throw new NullPointerException("grid not initialized");
		}
		int gridSize = mPixelGrid.size();
        int sum = 0;
        for (int i = 0; i < len; i++) {
            int index = from + i;
            if (index < gridSize) {
                sum += mPixelGrid.get(index);
            }
        }
        return sum;
	}

	private void buildPixelGridFromRawGrid() {
        if (!mTable.hasGrid()) {
            throw new IllegalStateException("no table grid information");
        }

        mPixelGrid = toPixelGrid(mTable.rawGrid());
	}

	private static List<Integer> toPixelGrid(List<Integer> rawGrid) {
		int size = rawGrid.size();
		List<Integer> pixelGrid = new ArrayList<Integer>(size);
		for (int i = 0; i < size; i++) {
			pixelGrid.add(UnitUtils
					.cellWidthToPixels(rawGrid.get(i)));
		}
		return pixelGrid;
	}

	/**
	 * Gives each cell a grid index equal to the sum of the spans before it in its row. It sizes
	 * the grid by the largest row total and splits width() evenly across those columns.
	 */
	private void buildPixelGridForTableWidth() {
        int width = width();
        int max = 0;
        for (TableRow row : mTable.rows()) {
            List<TableCell> cells = row.cells();
            int x = 0;
            for (TableCell cell : cells) {
                cell.setGridIndex(x);
                x += cell.gridSpan();
            }

            max = Math.max(x, max);
        }

        // For a width of 1000 over 3 columns each column gets 333 and the sum is 999, so the first
        // column becomes 334 and the columns add up to exactly the table width.
        int distributedWidth = (int) ((width * 1.0f) / max);
        List<Integer> pixelGrid = AUtils.createAndFill(max, distributedWidth);
        // The first column takes the rounding remainder.
        int sum = AUtils.sum(pixelGrid);
        if (sum != width) {
            pixelGrid.set(0, distributedWidth + (width - sum));
        }
        mPixelGrid = pixelGrid;

        mTable.normalizeVerticalMerges();
    }

	@Override
	public int spacingAfter() {
		// Reads the first line while setSpacingAfter writes the last; with the single line addLine
		// allows, they are the same line.
		return AUtils.first(mTableLines).marginBottom();
	}

	@Override
	public void setSpacingAfter(int spacingAfter) {
		AUtils.last(mTableLines).setMarginBottom(spacingAfter);
	}

	@Override
	public RenderSpan getRenderSpanForCP(int cp, WordDoc doc, WordImageLoader loader) {
		// The span comes from the layout of the cell holding cp; null is returned when no line or
		// cell holds it.
		for (TableLine line : mTableLines) {
			if (line.contains(cp)) {
				TableCell cell = mTable.findCellByCP(cp);
				if (cell == null) {
					// Table cell not found, aborting.
					return null;
				}
				RenderTableCell renderer = cell.renderer();
				return renderer.wordLayout().getRenderSpanForCp(cp, doc, loader);
			}
		}
		return null;
	}

	@Override
	public void lazyLayoutForMemorySaving(WordDoc doc, WordImageLoader loader) {

	}
}
