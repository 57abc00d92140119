/*
 * Mutable character range [start, end) used as a selection; unlike the base CPRange it refuses to
 * be shifted with offset. set, intersect and extend change both ends in place. normalize lets the
 * layout adjust the range first, then widens it so that document ranges crossing either end are
 * taken in whole.
 */
package com.lanrobex.office.word.view;

import com.lanrobex.office.wio.docmodel.impl.RangesTree;
import com.lanrobex.office.word.content.CPRange;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.WordLayout;

/**
 * Covers text, paragraphs, tables etc. characters range.
 */
public class Selection extends CPRange {
	private final static boolean DEBUG = false;

	/**
	 * Both ends are -1 until a constructor or set supplies real offsets.
	 */
	private int mStart = -1;
	private int mEnd = -1;

	public Selection() {
	}

	/**
	 * Unlike set, these constructors keep start and end as given without ordering them.
	 */
	public Selection(int start, int end) {
		mStart = start;
		mEnd = end;
	}

	public Selection(Selection selection) {
		mStart = selection.mStart;
		mEnd = selection.mEnd;
	}

	/**
	 * Returns the start offset of this selection range.
	 */
	@Override
	public int start() {
		return mStart;
	}

	/**
	 * Returns the end offset (exclusive) of this selection range.
	 */
	@Override
	public int end() {
		return mEnd;
	}
	
	@Override
	public void offset(int delta) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Sets start and end offsets.
	 */
	public void set(int start, int end) {
		// Endpoints are ordered, so set(10, 4) gives [4, 10).
		mStart = Math.min(start, end);
		mEnd = Math.max(start, end);
	}

	/**
	 * Intersects this range with specified selection.
	 * @throws IllegalArgumentException if the selection
	 *   does not intersects this one.
	 */
	public void intersect(int start, int end) {
		if (start > end)
			throw new IllegalArgumentException("wrong range: [" + start + ", " + end + ")");
		if (!intersects(start, end))
			throw new IllegalArgumentException(this
					+ " has no intersection with given selection ["
					+ start + ", " + end + ")");
		// Example: [5, 20) intersected with [10, 30) becomes [10, 20).
		mStart = Math.max(start, mStart);
		mEnd = Math.min(end, mEnd);
	}

	public void extend(int start, int end) {
		if (start > end)
			throw new IllegalArgumentException("wrong range: [" + start + ", " + end + ")");
		// Takes the covering span even across a gap: [5, 10) extended by [12, 15) becomes [5, 15).
		mStart = Math.min(start, mStart);
		mEnd = Math.max(end, mEnd);
	}
	
	public void normalize(WordDoc doc, WordLayout layout) {
		layout.normalizeSelection(this);
		// Range expansion runs only when the selection is non-empty after the layout has adjusted
		// it.
		if (mStart < mEnd) {
			RangesTree.Range ranges[] = doc.getContainingRanges(mStart);
			for (RangesTree.Range range : ranges) {
				// A range containing mStart whose end lies inside the selection is taken in from
				// its start: range [3, 12) with selection [5, 20) gives [3, 20).
				if (this.contains(range.getEnd())) {
					extend(range.getStart(), mEnd);
				}
			}
			// mEnd - 1 is the last selected character; ranges containing it that begin inside the
			// selection push mEnd out to their end.
			ranges = doc.getContainingRanges(mEnd - 1);
			for (RangesTree.Range range : ranges) {
				if (this.contains(range.getStart() - 1)) {
					extend(mStart, range.getEnd());
				}
			}
		}
	}
	
	@Override
	public String toString() {
		return new StringBuilder(getClass().getSimpleName()).append("[").append(mStart)
				.append(", ").append(mEnd).append(")").toString();
	}

}
