/*
 * Describes a laid-out range of document character positions that is either the top-level body or
 * a table cell's content, with its width, height and layout-needed flag guarded by the object's
 * monitor. Subclasses supply the render blocks; the shared code here walks those blocks to measure
 * width over a vertical span, to move a cursor onto a position that has a paragraph, and to widen
 * selections so they follow table rows and cells. Table blocks are entered through each cell's
 * renderer, so paragraph and layout lookups recurse through nested tables.
 */
package com.lanrobex.office.word.rendering;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.lanrobex.office.word.content.CPRange;
import com.lanrobex.office.word.content.Table;
import com.lanrobex.office.word.content.TableCell;
import com.lanrobex.office.word.content.TableRow;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.paragraph.RenderParagraph;
import com.lanrobex.office.word.rendering.paragraph.RenderSpan;
import com.lanrobex.office.word.rendering.table.RenderTable;
import com.lanrobex.office.word.rendering.table.RenderTableCell;
import com.lanrobex.office.word.view.Selection;
import com.lanrobex.office.word.view.WordImageLoader;
import com.lanrobex.office.word.view.WordViewImplBase;

import java.util.ArrayList;
import java.util.List;

public abstract class WordLayout extends CPRange implements MemorySaver{
	private int start;
	private int mEnd;
	/**
	 * Depth of table nesting this layout sits at; fixed at construction.
	 */
	private final int mNestingLevel;
	private int mWidth;
	/**
	 * Set once setWidth has been called, so callers can tell an explicit width from the default 0.
	 */
	private boolean mWidthSet = false;
	private int mHeight;
	private boolean mNeedsLayout = false;

	
	/**
	 * Factory for the web subclass; bounds and nesting level pass through unchanged.
	 */
	public static WordLayout newWebLayout(int start, int end, int nestingLevel) {
		return new WordWebLayout(start, end, nestingLevel);
	}
	protected WordLayout(int start, int end, int nestingLevel){
		this.start=start;
		this.mEnd=end;
		mNestingLevel=nestingLevel;
	}
	
	
	@Override
	public final synchronized int start(){
		return start;
	}
	
	@Override
	public final synchronized int end(){
		return mEnd;
	}
	
	public final synchronized void setEnd(int end){
		this.mEnd=end;
	}
	
	@Override
	public void offset(int offset){
		this.start+=offset;
		this.mEnd+=offset;
	}
	
	public abstract WordViewImplBase getWordView();
	public abstract void setWordView(WordViewImplBase wordView);
	
	public abstract void layoutIfNeeded(WordDoc doc, WordImageLoader imageLoader)
			throws InterruptedException;

	
	public final synchronized int nestingLevel() {
		return mNestingLevel;
	}

	public final synchronized int width() {
		return mWidth;
	}

	public final synchronized void setWidth(int width) {
		// Widths below 1 are stored as 1, so 0 or -5 both give 1.
		mWidth=Math.max(1, width);
		mWidthSet = true;
	}
	
	public final synchronized boolean widthSet() {
		return mWidthSet;
	}

	public final synchronized void setNeedsLayout(boolean needsLayout) {
		mNeedsLayout=needsLayout;
	}
	
	public final synchronized boolean needsLayout() {
		return mNeedsLayout;
	}
	
	/**
	 * Jumps from block to block using each block's bottom and keeps the widest; returns 0 when no
	 * block is found at top.
	 */
	public synchronized int getDesiredWidthForVertical(int top, int bottom) {
		RenderBlock currentBlock;
		int maxBlockWidth = 0;
		RenderBlock prevBlock = null;
		int nextTop = top;
		// The loop also stops when a lookup returns the same block as the step before, which keeps
		// it from repeating when a block's bottom still maps back to that block.
		while ((nextTop <= bottom) && ((currentBlock = getRenderBlockForVertical(nextTop)) != null) && (currentBlock != prevBlock)) {
			nextTop = currentBlock.bottom();
			prevBlock = currentBlock;
			maxBlockWidth = Math.max(currentBlock.width(), maxBlockWidth);
		}
		return maxBlockWidth;
	}
	
	public final synchronized int height() {
		return mHeight;
	}

	public final synchronized void setHeight(int height) {
		mHeight = height;
	}

	public abstract List<RenderBlock> getRenderBlocksForSelection(
			CPRange textBitmap);
	protected abstract RenderBlock getRenderBlockForCP(int i);
	protected abstract RenderBlock getRenderBlockForVertical(int y);

	
	/**
	 * Out-of-range positions are clamped first. The loop then steps one position at a time in the
	 * chosen direction until a paragraph is found. If it leaves the layout, it searches the other
	 * way, and if neither way has a paragraph the clamped position is returned.
	 */
	public final synchronized int normalizeCursor(int cp, boolean next) {
		if (!contains(cp)) {
			cp = clamp(cp);
		}
		// Cursoren kommer i s√§llsynta fall att hamna inuti en tabell men i denna finns inga
		// RenderParagraphs vilket inte ritningskoden klarar av
		// I detta fall flyttas cursoren ett steg till
		int origin = cp;
		int step = next ? 1: -1;
		RenderParagraph prevPara = getRenderParagraphForCP(cp);
		while (prevPara == null) {
			cp += step;
			if (!contains(cp)) {
				// True only on the first exit, while step still has its starting sign; after the
				// flip a second exit ends the search. Example: next is true and no paragraph lies
				// between cp and the end, so cp goes back to origin and walks down with step -1.
				if (step == (next ? 1: -1)) {
					step = -step;
					cp = origin;
					continue;
				}
				return origin;
			}
			prevPara = getRenderParagraphForCP(cp);
		}
		return cp;
	}

	public final synchronized void normalizeSelection(Selection selection) {
		// An empty selection is a caret, so it is just collapsed onto a cursor position normalized
		// with a forward search.
		if (selection.isEmpty()) {
			int cp = normalizeCursor(selection.start(), true);
			selection.set(cp, cp);
			return;
		}

		// Clips to this layout first so the block lookup and the row and cell tests only see
		// positions inside it.
		selection.intersect(start(), end());
		List<RenderBlock> blocks = getRenderBlocksForSelection(selection);
		List<RenderTable> tables = new ArrayList<RenderTable>();
		for (RenderBlock block : blocks) {
			if (block.isTable()) {
				tables.add(block.asTable());
			}
		}
		// The block list is not needed once the tables are picked out.
		blocks.clear();
		if (tables.isEmpty()) {
			return;
		}
		TableRow startRow;
		TableRow endRow;
		TableCell startCell;
		TableCell endCell;
		for (RenderTable table : tables) {
			// A table the selection fully covers needs no widening. The selection is changed in
			// place, so each later table is tested against the range as already extended.
			if (selection.containsAll(table.start(), table.end())) {
				continue;
			}
			Table tableMC = table.table();
			startRow = null;
			endRow = null;
			for (TableRow row : tableMC.rows()) {
				if (row.intersects(selection)) {
					if (startRow == null) {
						startRow = row;
					}
					endRow = row;
				}
			}
			
			// Reaching outside the table on either side or spanning rows grows the selection to
			// whole rows, from the first touched row's start to the last touched row's end.
			if (selection.start() < tableMC.start() || selection.end() > tableMC.end() || startRow != endRow) {
				selection.extend(startRow.start(), endRow.end());
				continue;
			}
			startCell = null;
			endCell = null;
			for (TableCell cell : startRow.cells()) {
				if (cell.intersects(selection)) {
					if (startCell == null) {
						startCell = cell;
					}
					endCell = cell;
				}
			}
			// Inside one row, touching several cells widens to whole cells; only a single touched
			// cell is handed on.
			boolean singleCell = startCell == endCell;
			if (!singleCell) {
				selection.extend(startCell.start(), endCell.end());
				continue;
			}
			RenderTableCell cellLogic = startCell.renderer();
			// The cell's own layout normalizes a copy, and the result is merged back with extend
			// rather than replacing the selection.
			Selection cellSelection = new Selection(selection);
			cellLogic.normalizeSelection(cellSelection);
			selection.extend(cellSelection.start(), cellSelection.end());
		}
	}

	/**
	 * Paragraph blocks answer directly; for a table the row and cell holding cp are found and that
	 * cell's renderer is asked, so nested tables are searched recursively. Returns null when no
	 * block or no cell covers cp.
	 */
	public final synchronized RenderParagraph getRenderParagraphForCP(int cp) {
		final RenderBlock block = getRenderBlockForCP(cp);
		if (block == null) {
			return null;
		}		
		if (block.isParagraph()) {
			return block.asParagraph();
		}
		RenderParagraph p=null;
		for (TableRow row : block.asTable().table().rows()) {
			if (row.contains(cp)) {
				for (TableCell cell : row.cells()) {
					if (cell.contains(cp)) {
						p= cell.renderer().getRenderParagraphForCP(cp);
						// The break leaves only the cell loop; the row loop keeps going, so if
						// more than one row contains cp the last such row's answer is kept.
						break;
					}
				}
			}
		}
		return p;
	}
	
	/**
	 * Gives the innermost layout whose paragraph holds cp: this layout for a paragraph block,
	 * otherwise the layout reached through the covering table cell's renderer, or null if none is
	 * found.
	 */
	public final synchronized WordLayout getLayoutForCP(int cp) {
		final RenderBlock block = getRenderBlockForCP(cp);
		if (block == null) {
			return null;
		}		
		if (block.isParagraph()) {
			return this;
		}
		WordLayout h=null;
		for (TableRow row : block.asTable().table().rows()) {
			if (row.contains(cp)) {
				for (TableCell cell : row.cells()) {
					if (cell.contains(cp)) {
						h= cell.renderer().getLayoutForCP(cp);
						break;
					}
				}
			}
		}
		
		return h;
	}
	
	public abstract void layout(WordDoc data, WordImageLoader imageLoader) throws InterruptedException;
	
	public abstract RenderSpan getRenderSpanForCp(int cp, WordDoc data, WordImageLoader imageLoader);
	public abstract void draw(Canvas c, TextPaint scrap, WordDoc doc,WordImageLoader imageLoader);
	public abstract void draw(Canvas c, TextPaint scrap, final WordDoc data, WordImageLoader imageLoader, int extra, CPRange dim);

	public abstract RenderBlock appendBlock(int anchor, WordDoc doc, WordImageLoader imageLoader) throws InterruptedException;
	
	public abstract void getSelectionRects(CPRange bounds, List<Rect> rects, WordDoc data,
			WordImageLoader imageLoader);
	public abstract int getCPForLocation(int x, int y, WordDoc doc,
			WordImageLoader imageLoader);
	public abstract void getCursorLine(int cp, Rect bounds, WordDoc doc, WordImageLoader imageLoader);
	
	public abstract void reflow(int cp, int width, int height, WordDoc doc, WordImageLoader imageLoader);
	
	
	

}
