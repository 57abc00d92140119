/*
 * Lays out and draws one table row as a horizontal run of cell renderers. layout() places cells
 * left to right with widths from the table's pixel grid and makes the row as tall as its tallest
 * cell content. It then gives the first cell of each vertical merge ending in this row the
 * combined height of the merged rows. The table sets the row top so rows stack, and cell selection
 * rects are shifted by each cell's left edge into row space.
 */
package com.lanrobex.office.word.rendering.table;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.office.wio.util.UnitUtils;
import com.lanrobex.office.word.content.CPRange;
import com.lanrobex.office.word.content.TableCell;
import com.lanrobex.office.word.content.TableRow;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.AbstractRenderObject;
import com.lanrobex.office.word.rendering.TextPaint;
import com.lanrobex.office.word.rendering.VerticalObject;
import com.lanrobex.office.word.util.AUtils;
import com.lanrobex.office.word.view.WordImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RenderTableRow extends AbstractRenderObject implements VerticalObject {
	private final TableRow mRow;
	/**
	 * The row's y in table space, set by RenderTable.layout() before this row is laid out.
	 */
	private int mTop;

	public RenderTableRow(TableRow row) {
		mRow = row;
	}

	void addSelectionRect(CPRange range, List<Rect> out, WordDoc doc, WordImageLoader loader) {
		if (!intersects(range)) {
			return;
		}

        List<TableCell> ints = new ArrayList<TableCell>();
        for (TableCell c : mRow.cells()) {
            if (!c.intersects(range)) {
                continue;
            }
            ints.add(c);
        }

		List<Rect> rects = new ArrayList<Rect>();
        for (TableCell cell : ints) {
            // Cells continuing a merge are skipped because the first cell of the merge covers
            // their area.
            if (cell.verticalMergeContinue()) {
                continue;
            }
            RenderTableCell cellRenderer = cell.renderer();
            if (cell.intersects(range)) {
                cellRenderer.addSelectionRect(range, rects, doc, loader);
            } else {
                rects.add(new Rect(0, 0, cellRenderer.width(), cellRenderer.height()));
            }

            if (!rects.isEmpty()) {
                for (Rect rect : rects) {
                    // Cell rects are cell-relative; shifting by the cell's left edge puts them in
                    // row space.
                    rect.offset(cellRenderer.left(), 0);
                }
                out.addAll(rects);
                rects.clear();
            }
        }
	}

	@Override
	public int start() {
		return mRow.start();
	}

	@Override
	public int end() {
		return mRow.end();
	}

	@Override
	public void offset(int offset) {
		mRow.offset(offset);
		for (TableCell cell : mRow.cells()) {
			cell.renderer().offset(offset);
		}
	}

	void setTop(int top) {
		mTop = top;
	}

	@Override
	public int top() {
		return mTop;
	}

	@Override
	public int bottom() {
		return top() + height();
	}

	@Override
	public void setHeight(int height) {
		// The height is raised to the row's minimum and every cell gets the final height, so a 20
		// pixel request with a 30 pixel minimum gives 30 for the row and each cell.
		int rowMinHeight = UnitUtils
				.rowHeightToPixels(mRow.rawMinHeight());
		height = Math.max(rowMinHeight, height);
		super.setHeight(height);

		for (TableCell cell : mRow.cells()) {
			cell.renderer().setHeight(height);
		}
	}

	@Override
	public void draw(Canvas canvas, TextPaint paint, WordDoc doc, WordImageLoader loader) {
		List<TableCell> cells = mRow.cells();
		// Each cell draws at the current origin, then the canvas moves right by its width; the
		// canvas is left translated by the full row width.
		for (TableCell cell : cells) {
			RenderTableCell cellRenderer = cell.renderer();
			cellRenderer.draw(canvas, paint, doc, loader);
			canvas.translate(cellRenderer.width(), 0);
		}
	}

	void drawBorders(Canvas canvas, Paint paint) {
		List<TableCell> cells = mRow.cells();
		for (TableCell cell : cells) {
			RenderTableCell cellRenderer = cell.renderer();
			cellRenderer.drawBorders(canvas, paint);
			canvas.translate(cellRenderer.width(), 0);
		}
	}


	@Override
	public void layout(WordDoc doc, WordImageLoader loader) {
		int cellLeft = 0;
		int rowHeight = 0;
		List<TableCell> mergeBottoms = new ArrayList<TableCell>();
		for (TableCell cell : mRow.cells()) {
			RenderTableCell cellRenderer = cell.renderer();

			int width = mRow.table().renderer().computeGridWidth(cell.gridIndex(), cell.gridSpan());

			cellRenderer.setLeft(cellLeft);
			cellRenderer.setWidth(width);
			cellRenderer.layout(doc, loader);

			cellLeft += cellRenderer.width();

			// A cell at the top or middle of a merge adds nothing here; its content is counted in
			// the row where the merge ends.
			if (!cell.verticalMerge() || cell.verticalMergeLast()) {
				int cellContentHeight = cellRenderer.clientHeight();
				if (cell.verticalMergeLast()) {
					mergeBottoms.add(cell);
					List<TableCell> chain = cell.verticalMergeChain();
					int chainSize = chain.size();
					int chainHeight = 0;
					// Earlier rows of the chain are already laid out, since the table lays rows
					// out top to bottom. If the first cell needs 150 pixels and the two earlier
					// rows are 40 and 50, this row must give 60.
					for (int i = 0; i < chainSize-1; i++) {
						chainHeight += chain.get(i).row().renderer().height();
					}
					// Subtract the height of the other rows so that merged cells with large contents align correctly.
					cellContentHeight = Math.max(0, AUtils.first(chain).renderer().clientHeight()-chainHeight);
				}
				rowHeight = Math.max(cellContentHeight, rowHeight);
			}
		}
		setWidth(cellLeft);
		// Must run before the merge loop below, because it sets the heights of this row's cells,
		// which each chain's sum includes.
		setHeight(rowHeight);
		
		/* The first cell of each vertical merge spans the whole chain,
		 * so it gets the summed height of all cells in the chain.
		 */
		for (TableCell cell : mergeBottoms) {
			List<TableCell> chain = cell.verticalMergeChain();
			int chainHeight = 0;
			for (TableCell prior : chain) {
				chainHeight += prior.renderer().height();
			}
			AUtils.first(chain).renderer().setHeight(chainHeight);
			
		}
	}
}
