/*
 * Tracks ranges of properties over text positions in two position-keyed trees. ranges stores, at
 * each boundary position p, a holder of the properties covering every position after the previous
 * boundary up to p. The optional emptyRanges stores zero-length ranges at the exact position where
 * they sit. Ranges are added through beginRange/endRange, which keep an open holder at
 * Integer.MAX_VALUE - 1 until the range is closed, or through addRange/removeRange, whose undo
 * commands split and re-merge boundaries. insertText and deleteText shift both trees as text
 * changes, and the iterators read the tree's changeCount through getChangeCount.
 */
package com.lanrobex.office.wio.docmodel.impl;

import static junit.framework.Assert.assertEquals;
import static junit.framework.Assert.assertNotNull;
import static junit.framework.Assert.assertSame;
import static junit.framework.Assert.assertTrue;
import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkPositionIndex;

import com.lanrobex.list.IntArrayList;
import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.util.FailFast;
import com.lanrobex.office.wio.docmodel.tree.ElementsTree;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;
import com.lanrobex.office.wio.docmodel.tree.IElementsTreeIterator;
import com.lanrobex.office.wio.view.bean.TextRange;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class RangesTree<T extends Serializable> implements Serializable {

	private static final long serialVersionUID = 2194609750060155898L;

	/**
	 * Two distinct shared empty holders: one stands in for a missing element of ranges, the other
	 * for a missing element of emptyRanges. Keeping them distinct means the iterators' identity
	 * tests (currentHolder == emptyHolder, prevHolder != holder) never confuse the two sources.
	 * They must be cloned before anything is added, and the getters assert that they are still
	 * empty.
	 */
	private static final RangeElementHolder<Serializable> EMPTY = new RangeElementHolder<Serializable>();
	private static final RangeElementHolder<Serializable> OTHER_EMPTY = new RangeElementHolder<Serializable>();

	/**
	 * The unchecked cast is valid only while the shared holder holds no properties, which the
	 * assert checks.
	 */
	private static <T extends Serializable> RangeElementHolder<T> getEmptyHolder() {
		assertTrue(EMPTY.isEmpty());
		return (RangeElementHolder<T>) (Object) EMPTY;
	}

	private static <T extends Serializable> RangeElementHolder<T> getEmptyHolderForEmptyRanges() {
		assertTrue(OTHER_EMPTY.isEmpty());
		return (RangeElementHolder<T>) (Object) OTHER_EMPTY;
	}

	/**
	 * When false, insertText keeps text inserted at the first position of a range out of the
	 * ranges that start there.
	 */
	private boolean canInsertTextAtRangeStart;
	@Nonnull
	private IElementsTree<RangeElementHolder<T>> ranges;
	@Nullable
	private IElementsTree<RangeElementHolder<T>> emptyRanges;
	/**
	 * Incremented by the mutating methods and handed to the iterators through getChangeCount.
	 */
	private int changeCount;

	public RangesTree(boolean hasEmptyRanges) {
		this(hasEmptyRanges, true);
	}

	public RangesTree(boolean hasEmptyRanges, boolean canInsertTextAtRangeStart) {
		this.canInsertTextAtRangeStart = canInsertTextAtRangeStart;
		ranges = new ElementsTree<RangeElementHolder<T>>();
		if (hasEmptyRanges) {
			emptyRanges = new ElementsTree<RangeElementHolder<T>>();
		}
	}

	/**
	 * A position counts as in a range when its covering holder is non-empty or an empty range sits
	 * exactly at it. getRangeAtPosition substitutes the shared empty holder when no element covers
	 * pos.
	 */
	public boolean isPositionInRange(int pos) {
		RangeElementHolder<T> rangeHolder = getRangeAtPosition(pos);
		if (rangeHolder.isEmpty() && (emptyRanges == null || emptyRanges.getExactPositionOfElement(pos) != pos)) {
			return false;
		} else {
			return true;
		}
	}

	public boolean isEndOfRange(int pos) {
		if (emptyRanges != null && emptyRanges.getExactPositionOfElement(pos) == pos) {
			return true;
		}

		// An exact position below pos means the holder for pos - 1 ends at pos - 1, or no element
		// follows, so pos begins a new holder. The spanned iterator visits properties missing from
		// the holder after pos first, and with the shared empty-ranges holder only those report
		// isNextRangeEnding.
		if (pos != 0 && ranges.getExactPositionOfElement(pos - 1) < pos) {
			RangeElementHolder<T> after = getRangeAtPosition(pos);
			RangeElementHolder<T> before = getRangeAtPosition(pos - 1);
			RangeElementHolder<T> empty = getEmptyHolderForEmptyRanges();
			ISpannedRangesIterator<T> spIt = new SpannedRangesIterator(before, after, empty);
			while (spIt.hasNext()) {
				if (spIt.isNextRangeEnding()) {
					return true;
				}
				spIt.next();
			}
			return false;
		}

		return false;
	}

	/**
	 * Extract absolute start and end indices of the range with the given
	 * properties that contains the specified position.
	 * 
	 * @param r
	 * @param pos
	 * @param result
	 */
	public void getRangeStartAndEnd(T r, int pos, TextRange result) {
		// Forward pass: the first element is the holder covering pos, which must contain r, and
		// the loop advances while the following holders still contain r.
		IElementsTreeIterator<RangeElementHolder<T>> iterator = ranges.getIterator(pos);
		assertTrue(iterator.hasNext());
		RangeElementHolder<T> positionHolder = iterator.next();
		assertTrue(positionHolder.contains(r));
		while (iterator.hasNext()) {
			if (iterator.next().contains(r)) {
				continue;
			} else {
				iterator.previous();
				break;
			}
		}
		// Steps back so that the next element is the last holder containing r, whose position is
		// the inclusive end. If the loop broke, the earlier previous() already undid the
		// non-matching next().
		iterator.previous();
		int endPos = iterator.getNextElementPosition();

		// backward
		iterator = ranges.getIterator(pos);
		while (iterator.hasPrevious()) {
			if (iterator.previous().contains(r)) {
				continue;
			} else {
				iterator.next();
				break;
			}
		}
		// The start is one past the element before that first holder. Example: holders at 4 {a}, 9
		// {a,b}, 14 {a}, with r = b and pos = 7, give endPos = 9 and startPos = 4 + 1 = 5, so
		// result gets start 5 and length 5.
		int startPos = ranges.getPreviousElementPosition(iterator.getNextElementPosition()) + 1;
		result.set(startPos, endPos - startPos + 1);
	}

	/**
	 * Builds a Range for the range containing pos from getRangeStartAndEnd; the holder at pos must
	 * contain range, as that method asserts.
	 */
	public Range<T> getRange(final T range, int pos) {
		TextRange tr = new TextRange();
		getRangeStartAndEnd(range, pos, tr);
		Range<T> r = new Range<T>();
		r.startPosition = tr.getStart();
		r.endPosition = tr.getEnd();
		r.properties = range;
		return r;
	}

	private RangeElementHolder<T> getRangeAtPosition(int pos) {
		RangeElementHolder<T> r = ranges.getElementAtPosition(pos);
		return r != null ? r : RangesTree.<T> getEmptyHolder();
	}

	/**
	 * A negative result (no element at or after pos) becomes Integer.MAX_VALUE, so comparisons
	 * treat it as a holder reaching past any position.
	 */
	private int getExactPositionOfRange(int pos) {
		int exact = ranges.getExactPositionOfElement(pos);
		return exact < 0 ? Integer.MAX_VALUE : exact;
	}

	/**
	 * Opens range at pos: the holder covering pos becomes the open element at Integer.MAX_VALUE -
	 * 1 and collects range until endRange. The assert requires that no element lies between pos
	 * and Integer.MAX_VALUE - 2.
	 */
	public synchronized void beginRange(int pos, T range) {
		changeCount++;
		checkPositionIndex(pos, Integer.MAX_VALUE, "Position");
		assertTrue(getExactPositionOfRange(pos) >= (Integer.MAX_VALUE - 1));

		// If the holder covering pos - 1 runs on past it, a clone is frozen at pos - 1 so that
		// positions before pos keep their current properties.
		if (pos > 0 && pos <= getExactPositionOfRange(pos - 1)) {
			RangeElementHolder<T> r = getRangeAtPosition(pos);
			ranges.setElementAtPosition(r.clone(), pos - 1);
		}

		// With no open element yet, a clone of the empty holder is stored at Integer.MAX_VALUE -
		// 1, never the shared instance itself.
		if (getExactPositionOfRange(Integer.MAX_VALUE - 1) == Integer.MAX_VALUE) {
			RangeElementHolder<T> r = getRangeAtPosition(Integer.MAX_VALUE - 1);
			ranges.setElementAtPosition(r.clone(), Integer.MAX_VALUE - 1);
		}

		RangeElementHolder<T> r = ranges.getElementAtPosition(pos);
		assertTrue(ranges.getElementAtPosition(Integer.MAX_VALUE - 1) == r);

		r.add(range);
	}

	/**
	 * Closes range at pos. The holder covering pos must be the open element at Integer.MAX_VALUE -
	 * 1 and must contain range.
	 */
	public synchronized void endRange(int pos, T range) {
		changeCount++;
		assertTrue(pos >= 0);
		assertTrue(getExactPositionOfRange(pos) == (Integer.MAX_VALUE - 1));
		RangeElementHolder<T> r = ranges.getElementAtPosition(pos);
		assertTrue(r.contains(range));

		// a range that covers no text before pos is kept as an empty range
		if (pos == 0) {
			addEmptyRange(0, range);
			r.remove(range);
		} else if (ranges.getExactPositionOfElement(pos - 1) >= pos) {
			// The open holder still covers pos - 1, so a clone that still contains range is frozen
			// at pos - 1, ending the range there, before range is dropped from the open holder.
			ranges.setElementAtPosition(r.clone(), pos - 1);
			r.remove(range);
		} else {
			// A boundary already ends at pos - 1. If that holder lacks range, the range started at
			// pos and becomes an empty range. If that holder then equals the open holder, the
			// boundary is removed so the two spans merge.
			r.remove(range);

			RangeElementHolder<T> r_prev_clone = ranges.getElementAtPosition(pos - 1);
			if (!r_prev_clone.contains(range)) {
				addEmptyRange(pos, range);

				if (r_prev_clone.equals(r)) {
					ranges.removeElements(pos - 1, pos);
				}
			}
		}

		// An open holder with nothing left is removed, so no element remains past pos.
		if (r.isEmpty()) {
			ranges.removeElements(Integer.MAX_VALUE - 1, Integer.MAX_VALUE);
		}
	}

	/**
	 * The add runs through a RangeAddUndoCommand, which applies it at once via redo and is
	 * returned so the caller can undo it; removeRange does the same with the inverse command.
	 */
	public RangeAddUndoCommand addRange(int startPos, int endPos, T range, TextDocument doc) {
		RangeAddUndoCommand command = new RangeAddUndoCommand();
		command.startPos = startPos;
		command.endPos = endPos;
		command.range = range;
		command.doc = doc;
		command.redo();
		return command;
	}

	public RangeRemoveUndoCommand removeRange(Range<T> range, TextDocument doc) {
		RangeRemoveUndoCommand command = new RangeRemoveUndoCommand();
		command.startPos = range.startPosition;
		command.endPos = range.endPosition;
		command.range = range.properties;
		command.doc = doc;
		command.redo();
		return command;
	}

	/**
	 * Adds range over [startPos, endPos); an equal start and end makes an empty range. Boundaries
	 * are split first so that only holders inside the interval change. On an empty tree, adding
	 * [5, 10) puts clones of the empty holder at 4 and 9 and then adds range to the one at 9.
	 */
	void addRangePrv(int startPos, int endPos, T range) {
		checkArgument(startPos <= endPos);
		checkArgument(startPos >= 0);

		changeCount++;
		if (startPos == endPos) {
			addEmptyRange(startPos, range);
		} else {
			// first, we trim ranges to the left
			if (startPos > 0 && getExactPositionOfRange(startPos - 1) >= startPos) {
				// Cloning keeps the two elements from sharing one holder object, which the add
				// loop below would otherwise change on both sides of the split.
				RangeElementHolder<T> r = getRangeAtPosition(startPos);
				ranges.setElementAtPosition(r.clone(), startPos - 1);
			}
			// then, we trim ranges to the right
			if (getExactPositionOfRange(endPos - 1) >= endPos) {
				RangeElementHolder<T> r = getRangeAtPosition(endPos);
				ranges.setElementAtPosition(r.clone(), endPos - 1);
			}

			// add the range to every holder between startPos and endPos
			IElementsTreeIterator<RangeElementHolder<T>> crIt = ranges.getIterator(startPos);
			// Visits holders from the one covering startPos and stops after the holder whose
			// position is at least endPos - 1, the boundary just made.
			int nextPos = -1;
			do {
				assertTrue(crIt.hasNext());
				nextPos = crIt.getNextElementPosition();
				RangeElementHolder<T> cr = crIt.next();
				cr.add(range);
			} while (nextPos < endPos - 1);
		}
	}

	/**
	 * Requires an emptyRanges tree. Several empty ranges at one position share one holder.
	 */
	private void addEmptyRange(int startPos, T range) {
		assertNotNull(emptyRanges);
		if (emptyRanges.getExactPositionOfElement(startPos) == startPos) {
			emptyRanges.getElementAtPosition(startPos).add(range);
		} else {
			RangeElementHolder<T> holder = new RangeElementHolder<T>();
			holder.add(range);
			emptyRanges.setElementAtPosition(holder, startPos);
		}
	}

	/**
	 * Inverse of addRangePrv. For an empty range it drops the range from the holder at startPos,
	 * or removes the holder when range is its only entry.
	 */
	void removeRangePrv(int startPos, int endPos, T range) {
		if (startPos == endPos) {
			assertNotNull(emptyRanges);
			assertEquals(startPos, emptyRanges.getExactPositionOfElement(startPos));
			RangeElementHolder<T> holder = emptyRanges.getElementAtPosition(startPos);
			if (holder.size() > 1) {
				holder.remove(range);
			} else {
				assertEquals(1, holder.size());
				assertSame(range, holder.get(0));
				emptyRanges.removeElements(startPos, startPos + 1);
			}
		} else {
			// The range must span exactly [startPos, endPos), as it was added, before it is
			// removed from every holder inside.
			assertTrue(isWholeRange(startPos, endPos, range));

			IElementsTreeIterator<RangeElementHolder<T>> crIt = ranges.getIterator(startPos);
			int nextPos = -1;
			do {
				assertTrue(crIt.hasNext());
				nextPos = crIt.getNextElementPosition();
				RangeElementHolder<T> cr = crIt.next();
				cr.remove(range);
			} while (nextPos < endPos - 1);

			// undo right
			assertTrue(endPos > 0);
			// Undoes the splits of addRangePrv: a boundary at endPos - 1 or startPos - 1 whose
			// holders on both sides are now equal is removed, merging the spans.
			assertEquals(endPos - 1, getExactPositionOfRange(endPos - 1));
			if (getRangeAtPosition(endPos - 1).equals(getRangeAtPosition(endPos))) {
				ranges.removeElements(endPos - 1, endPos);
			}

			// undo left
			assertTrue(startPos == 0 || getExactPositionOfRange(startPos - 1) == startPos - 1);
			if (startPos > 0 && getRangeAtPosition(startPos - 1).equals(getRangeAtPosition(startPos))) {
				ranges.removeElements(startPos - 1, startPos);
			}
		}
	}

	/**
	 * Runs getRangeStartAndEnd from startPos and compares its start and end with the requested
	 * bounds.
	 */
	private boolean isWholeRange(int startPos, int endPos, T range) {
		int realBegin, realEnd;
		TextRange trr = new TextRange();
		getRangeStartAndEnd(range, startPos, trr);
		realBegin = trr.getStart();
		realEnd = trr.getEnd();
		return realBegin == startPos && realEnd == endPos;
	}

	/**
	 * Scans holders from position 0, each covering [start, element position + 1). A property's
	 * Range starts where it is first seen, and its end moves to every later holder containing it,
	 * so a property found in non-adjacent holders gets one Range spanning both. Empty ranges get a
	 * start equal to their end, at their position, and the assert requires their property not to
	 * be found already. Map keys use the properties' equals and hashCode.
	 */
	public Collection<Range<T>> getAllRanges() {
		HashMap<T, Range<T>> all = new HashMap<T, Range<T>>();
		int start = 0;
		int end = 0;
		{
			IElementsTreeIterator<RangeElementHolder<T>> iterator = ranges.getIterator(0);
			while (iterator.hasNext()) {
				int next = iterator.getNextElementPosition() + 1;
				RangeElementHolder<T> cr = iterator.next();
				end = next;
				for (int i = 0; i < cr.size(); ++i) {
					T c = cr.get(i);
					Range<T> r = all.get(c);
					if (r == null) {
						r = new Range<T>();
						all.put(c, r);
						r.properties = c;
						r.startPosition = start;
					}
					r.endPosition = end;
				}
				start = end;
			}
		}

		if (emptyRanges != null) {
			int pos = 0;
			IElementsTreeIterator<RangeElementHolder<T>> iterator = emptyRanges.getIterator(0);
			while (iterator.hasNext()) {
				int next = iterator.getNextElementPosition();
				RangeElementHolder<T> cr = iterator.next();
				end = pos = next;
				for (int i = 0; i < cr.size(); ++i) {
					T c = cr.get(i);
					assertTrue(all.get(c) == null);
					Range<T> r = new Range<T>();
					all.put(c, r);
					r.properties = c;
					r.startPosition = pos;
					r.endPosition = end;
				}
			}
		}
		return all.values();
	}

	/**
	 * Returns the first property in position order that satisfies pred, with its extent. The start
	 * is the holder where it is found, and the end grows while the following holders still contain
	 * it. Empty ranges are checked only if no non-empty range matches; the result is null when
	 * nothing matches.
	 */
	@Nullable
	public Range<T> getRange(IPredicate<T> pred) {
		int start = 0;
		int end = 0;
		{
			IElementsTreeIterator<RangeElementHolder<T>> iterator = ranges.getIterator(0);
			while (iterator.hasNext()) {
				int next = iterator.getNextElementPosition() + 1;
				RangeElementHolder<T> cr = iterator.next();
				end = next;
				for (int i = 0; i < cr.size(); ++i) {
					T c = cr.get(i);
					if (pred.eval(c)) {
						while (iterator.hasNext()) {
							next = iterator.getNextElementPosition();
							RangeElementHolder<T> nextCr = iterator.next();
							if (nextCr.contains(c)) {
								end = next + 1;
							} else {
								break;
							}
						}
						Range<T> r = new Range<T>();
						r.properties = c;
						r.startPosition = start;
						r.endPosition = end;
						return r;
					}
				}
				start = end;
			}
		}

		if (emptyRanges != null) {
			int pos = 0;
			IElementsTreeIterator<RangeElementHolder<T>> iterator = emptyRanges.getIterator(0);
			while (iterator.hasNext()) {
				int next = iterator.getNextElementPosition();
				RangeElementHolder<T> cr = iterator.next();
				end = pos = next;
				for (int i = 0; i < cr.size(); ++i) {
					T c = cr.get(i);
					if (pred.eval(c)) {
						Range<T> r = new Range<T>();
						r.properties = c;
						r.startPosition = pos;
						r.endPosition = end;
						return r;
					}
				}
			}
		}
		return null;
	}

	public static interface IPredicate<T> {
		boolean eval(T o);
	}

	/**
	 * Iterates the properties of the holder covering position, followed by any empty ranges
	 * sitting exactly at it. The separate empty sentinel keeps the two parts distinguishable.
	 */
	public IRangesIterator<T> getRangesAtPosition(int position) {
		RangeElementHolder<T> cr = getRangeAtPosition(position);
		if (emptyRanges != null && emptyRanges.getExactPositionOfElement(position) == position) {
			RangeElementHolder<T> empty_cr = emptyRanges.getElementAtPosition(position);
			return new RangesIterator(cr, empty_cr);
		} else {
			RangeElementHolder<T> empty_cr = getEmptyHolderForEmptyRanges();
			return new RangesIterator(cr, empty_cr);
		}
	}

	/**
	 * Walks holder and then emptyHolder as one sequence, with currentHolder and nextIndex as the
	 * cursor. The identity tests depend on the two holders being different objects.
	 */
	private class RangesIterator extends FailFast implements IRangesIterator<T> {

		protected RangeElementHolder<T> holder;
		protected RangeElementHolder<T> emptyHolder;
		protected int nextIndex;
		protected RangeElementHolder<T> currentHolder;

		public RangesIterator(RangeElementHolder<T> holder, RangeElementHolder<T> emptyHolder) {
			this.holder = holder;
			this.emptyHolder = emptyHolder;
			// Skips straight to the empty-ranges part when the covering holder has no properties.
			this.currentHolder = this.holder.isEmpty() ? this.emptyHolder : this.holder;
		}

		@Override
		public boolean hasNext() {
			checkValidity();
			return nextIndex < currentHolder.size();
		}

		@Override
		public T next() throws NoSuchElementException {
			checkValidity();
			if (nextIndex >= currentHolder.size()) {
				throw new NoSuchElementException();
			}
			T result = currentHolder.get(nextIndex);
			nextIndex++;
			// Crossing from the last entry of holder into the empty-ranges part resets the cursor
			// to index 0.
			if (currentHolder == holder && nextIndex == holder.size()) {
				currentHolder = emptyHolder;
				nextIndex = 0;
			}
			return result;
		}

		@Override
		public boolean hasPrevious() {
			checkValidity();
			// A previous element exists within the current part, or by crossing back from the
			// empty-ranges part into a non-empty holder.
			return nextIndex > 0 || currentHolder == emptyHolder && !holder.isEmpty();
		}

		@Override
		public void add(T o) {
			throw new UnsupportedOperationException();
		}

		@Override
		protected int getChangeCount() {
			return changeCount;
		}

		@Override
		public boolean isNextRangeEmpty() {
			// True when the next property comes from the empty-ranges part; throws when nothing
			// remains.
			if (hasNext()) {
				return currentHolder == emptyHolder;
			} else {
				throw new NoSuchElementException();
			}
		}

		@Override
		public int nextIndex() {
			throw new UnsupportedOperationException();
		}

		@Override
		public T previous() {
			checkValidity();
			if (nextIndex > 0) {
				nextIndex--;
			} else if (currentHolder == emptyHolder && !holder.isEmpty()) {
				currentHolder = holder;
				nextIndex = currentHolder.size() - 1;
			} else {
				throw new NoSuchElementException();
			}
			return currentHolder.get(nextIndex);
		}

		@Override
		public int previousIndex() {
			throw new UnsupportedOperationException();
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public void set(T o) {
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * Iterates the properties around a boundary in three parts: first those of prevHolder (the
	 * holder before the boundary) that are missing from holder, i.e. ranges ending there; then
	 * holder's properties; then empty ranges at the position. When prevHolder and holder are the
	 * same object there is no boundary and the first part is skipped.
	 */
	private class SpannedRangesIterator extends RangesIterator implements ISpannedRangesIterator<T> {

		@Nullable
		private RangeElementHolder<T> prevHolder;

		public SpannedRangesIterator(RangeElementHolder<T> prevHolder, RangeElementHolder<T> holder,
				RangeElementHolder<T> emptyHolder) {
			super(holder, emptyHolder);
			if (prevHolder != holder) {
				this.prevHolder = prevHolder;
				// Starts in prevHolder only if it has at least one ending property.
				int index = getNextEndingRangeIndex(0);
				if (index < this.prevHolder.size()) {
					currentHolder = this.prevHolder;
					nextIndex = index;
				}
			} else {
				this.prevHolder = null;
			}
		}

		/**
		 * Skips prevHolder entries that continue into holder, returning the index of the next
		 * ending one, or prevHolder.size() when none is left.
		 */
		private int getNextEndingRangeIndex(int index) {
			assertNotNull(prevHolder);
			while (index < prevHolder.size() && holder.contains(prevHolder.get(index))) {
				index++;
			}
			return index;
		}

		@Override
		public boolean isNextRangeStarting() {
			checkValidity();
			if (nextIndex >= currentHolder.size()) {
				throw new NoSuchElementException();
			}
			if (currentHolder != holder) {
				return currentHolder == emptyHolder;
			} else {
				T range = holder.get(nextIndex);
				return prevHolder != null && !prevHolder.contains(range);
			}
		}

		@Override
		public boolean isNextRangeEnding() {
			checkValidity();
			if (nextIndex >= currentHolder.size()) {
				throw new NoSuchElementException();
			}
			return currentHolder != holder;
		}

		@Override
		public T next() {
			T result = super.next();
			if (currentHolder == prevHolder) {
				nextIndex = getNextEndingRangeIndex(nextIndex);
				if (nextIndex == prevHolder.size()) {
					currentHolder = holder.isEmpty() ? emptyHolder : holder;
					nextIndex = 0;
				}
			}
			return result;
		}
	}

	/**
	 * Replays saved holder lists, as filled by the copying addFrom, straight into the trees: the
	 * first pair into emptyRanges (ignored when there is none), the second into ranges.
	 */
	public void addFrom(List<RangeElementHolder<T>> holders, IntArrayList positions,
			List<RangeElementHolder<T>> holders2, IntArrayList positions2) {
		if (emptyRanges != null) {
			add(emptyRanges, holders, positions);
		}
		add(ranges, holders2, positions2);
	}

	public void addFrom(RangesTree<T> src, int from, int to, int startPos) {
		addFrom(src, from, to, startPos, null, null, null, null);
	}

	/**
	 * Copies the holders of src lying in [from, to) into both trees, shifted so that from lands at
	 * startPos. The optional lists record each copy and its new position for a later replay.
	 */
	public void addFrom(RangesTree<T> src, int from, int to, int startPos, List<RangeElementHolder<T>> coppiedHolders,
			IntArrayList coppiedPositions, List<RangeElementHolder<T>> coppiedHolders2, IntArrayList coppiedPositions2) {
		if (emptyRanges != null) {
			copyHolders(src.emptyRanges, emptyRanges, from, to, startPos, coppiedHolders, coppiedPositions);
		}
		copyHolders(src.ranges, ranges, from, to, startPos, coppiedHolders2, coppiedPositions2);
	}

	private static <T extends Serializable> void add(IElementsTree<RangeElementHolder<T>> tree,
			List<RangeElementHolder<T>> holders, IntArrayList positions) {
		for (int i = 0; i < holders.size(); ++i) {
			tree.setElementAtPosition(holders.get(i), positions.get(i));
		}
	}

	private static <T extends Serializable> void copyHolders(IElementsTree<RangeElementHolder<T>> src,
			IElementsTree<RangeElementHolder<T>> dst, int from, int to, int startPos,
			List<RangeElementHolder<T>> coppiedHolders, IntArrayList coppiedPositions) {
		// Each holder is cloned so the two trees never share one. Positions move by startPos -
		// from: with from 10, to 20 and startPos 0, an element at 14 moves to 4. Elements at to or
		// later end the copy.
		IElementsTreeIterator<RangeElementHolder<T>> it = src.getIterator(from);
		while (it.hasNext()) {
			{
				int nextPos = it.getNextElementPosition();
				if (nextPos >= to) {
					break;
				}
				RangeElementHolder<T> holder = it.next().clone();
				int pos = nextPos + startPos - from;
				dst.setElementAtPosition(holder, pos);
				if (coppiedHolders != null) {
					coppiedHolders.add(holder);
					coppiedPositions.add(pos);
				}
			}
		}
	}

	/**
	 * Deletes [startPos, startPos + length) and returns a command holding what undo needs. A
	 * non-null pillOfCompression is an earlier delete that began exactly where this one ends, as
	 * with repeated backspace, and it is extended backwards instead of creating a new command.
	 */
	public RangeDeleteUndoCommand<T> deleteText(int startPos, int length, RangeDeleteUndoCommand<T> pillOfCompression) {
		RangeDeleteUndoCommand<T> m = null;
		int emptyCount = 0;
		List<RangeElementHolder<T>> oldHolders = null;
		IntArrayList oldPositions = null;
		if (pillOfCompression == null) {
			m = new RangeDeleteUndoCommand<T>();
			m.startPos = startPos;
			m.length = length;
		} else {
			// Its saved holders are kept and re-appended after the new ones in each section. Their
			// positions stay valid because the new region lies wholly before the old one, so
			// restoring both returns every saved position to the text as it was before either
			// delete.
			assertEquals(pillOfCompression.startPos, startPos + length);
			m = pillOfCompression;
			m.startPos = startPos;
			m.length += length;
			oldPositions = m.deletedPositions;
			oldHolders = m.deletedHolders;
			emptyCount = m.emptyCount;

			m.deletedHolders = new ArrayList<RangeElementHolder<T>>();
			m.deletedPositions = new IntArrayList();
		}
		final int nextPos = startPos + length;
		if (emptyRanges != null) {
			// Saved holders are ordered with the empty-ranges section first, whose size is then
			// kept in emptyCount, followed by the ranges section.
			m.saveDeletedHolders(emptyRanges, startPos, nextPos);
			if (oldHolders != null) {
				for (int i = 0; i < emptyCount; ++i) {
					m.deletedHolders.add(oldHolders.get(i));
					m.deletedPositions.add(oldPositions.get(i));
				}
			} else {
				// deleteTextPrv merges the empty ranges at startPos into the holder arriving from
				// nextPos by adding to it, so a clone keeps that holder's prior contents for undo.
				// A merged command needs no such clone because the earlier delete's saved holders
				// already cover that position.
				if (emptyRanges.getExactPositionOfElement(nextPos) == nextPos) {
					RangeElementHolder<T> holder = emptyRanges.getElementAtPosition(nextPos).clone();
					m.deletedHolders.add(holder);
					m.deletedPositions.add(nextPos);
				}
			}
			m.emptyCount = m.deletedHolders.size();
		}

		m.saveDeletedHolders(ranges, startPos, nextPos);

		if (oldHolders != null) {
			for (int i = emptyCount; i < oldHolders.size(); ++i) {
				m.deletedHolders.add(oldHolders.get(i));
				m.deletedPositions.add(oldPositions.get(i));
			}
		}

		deleteTextPrv(startPos, length);
		return m;
	}

	/**
	 * Removes the positions from both trees after first fixing the boundary just before the
	 * deleted region.
	 */
	public void deleteTextPrv(int startPos, int length) {
		changeCount++;
		final int nextPos = startPos + length;
		if (startPos > 0) {
			int e = getExactPositionOfRange(startPos);
			// Only a holder ending inside the deleted region (e < nextPos) needs care, since its
			// boundary is about to disappear. If it also covers startPos - 1, it is stored again
			// at startPos - 1 to keep the text before the region. A merge check is then needed
			// only if another boundary also falls inside the region; otherwise this holder and the
			// one after were already neighbours.
			if (e < nextPos) {
				boolean check = true;
				if (getExactPositionOfRange(startPos - 1) == e) {
					RangeElementHolder<T> r = getRangeAtPosition(e);
					ranges.setElementAtPosition(r, startPos - 1);
					check = getExactPositionOfRange(e + 1) < nextPos;
				}
				if (check) {
					assertEquals(getExactPositionOfRange(startPos - 1), startPos - 1);
					// Equal holders on both sides of the gap are merged by removing the boundary
					// at startPos - 1.
					if (getRangeAtPosition(startPos - 1).equals(getRangeAtPosition(nextPos))) {
						ranges.removeElements(startPos - 1, startPos);
					}
				}
			}
		}
		ranges.deletePositions(startPos, nextPos);
		if (emptyRanges != null) {
			// Empty ranges at startPos survive the delete. The holder is saved, and after deletion
			// its entries are added to whatever now sits at startPos, shifted down from nextPos,
			// or a clone is stored there. Empty ranges strictly inside the region are dropped.
			RangeElementHolder<T> arch = null;
			if (emptyRanges.getExactPositionOfElement(startPos) == startPos) {
				arch = emptyRanges.getElementAtPosition(startPos);
			}
			emptyRanges.deletePositions(startPos, nextPos);
			if (arch != null) {
				if (emptyRanges.getExactPositionOfElement(startPos) == startPos) {
					RangeElementHolder<T> r = emptyRanges.getElementAtPosition(startPos);
					for (int i = 0; i < arch.size(); ++i) {
						r.add(arch.get(i));
					}
				} else {
					emptyRanges.setElementAtPosition(arch.clone(), startPos);
				}
			}
		}
	}

	/**
	 * Shifts the ranges for text of the given length inserted at the position.
	 * 
	 * @param position
	 * @param length
	 */
	public void insertText(int position, int length) {
		changeCount++;
		ranges.shiftRight(position, length);

		if (!canInsertTextAtRangeStart) {
			// At position 0 the holder covering the new text is the first one; if it has
			// properties, a fresh empty holder at length - 1 gives the inserted text none.
			if (position == 0) {
				if (!getRangeAtPosition(0).isEmpty()) {
					ranges.setElementAtPosition(new RangeElementHolder<T>(), length - 1);
				}
			} else {
				int left = getExactPositionOfRange(position - 1);
				RangeElementHolder<T> leftB = null;

				// Only a boundary right at position - 1 matters. If some property of the holder
				// after it is missing from the holder before, ranges start at position, and the
				// inserted text gets only the properties common to both sides. Example: left {a}
				// and right {a, b} move the left holder's boundary to position + length - 1, so b
				// starts after the insertion; left {a, c} and right {a, b} store {a} there.
				if (left < position) {
					leftB = getRangeAtPosition(position - 1);
					RangeElementHolder<T> rightA = getRangeAtPosition(position);

					if (!leftB.containsAll(rightA)) {
						RangeElementHolder<T> inter = leftB;
						if (rightA.containsAll(leftB)) {
							ranges.removeElements(position - 1, position);
						} else {
							inter = leftB.intersect(rightA);
						}
						ranges.setElementAtPosition(inter, position + length - 1);
					}
				}
			}
		}

		if (emptyRanges != null) {
			// Shifting from position + 1 leaves an empty range at the insertion point before the
			// new text.
			emptyRanges.shiftRight(position + 1, length);
		}
	}

	/**
	 * Gets the beginning of the subsequence of elements of the same range span.
	 * If range is empty it is a subsequence by itself
	 * 
	 * @param pos
	 */
	public int getRangeSpanBegin(int pos) {
		if (emptyRanges == null) {
			return ranges.getPreviousElementPosition(pos) + 1;
		} else {
			if (emptyRanges.getExactPositionOfElement(pos) == pos) {
				return pos;
			}
			// The span begins after the nearer of the previous ranges boundary and the previous
			// empty-range position, since a position with empty ranges forms its own span.
			return Math.max(emptyRanges.getPreviousElementPosition(pos), ranges.getPreviousElementPosition(pos)) + 1;
		}
	}

	/**
	 * Gets the length of the subsequence of elements of the same range that
	 * begins at this position. If range is empty span is by itself
	 * 
	 * @param pos
	 */
	public int howLongIsRangeSpan(int pos) {
		if (emptyRanges == null) {
			int span = ranges.getExactPositionOfElement(pos);
			return span >= 0 ? span - pos + 1 : -1;
		} else {
			int emptyPos = emptyRanges.getExactPositionOfElement(pos);
			if (emptyPos == pos) {
				return 1;
			}

			// A span ends at the ranges boundary (inclusive) or before the next empty-range
			// position, whichever comes first; -1 means there is no later boundary. Example: pos
			// 3, a ranges element at 9 and an empty range at 6 give min(6, 10) - 3 = 3, the span 3
			// to 5.
			int nextPos = ranges.getExactPositionOfElement(pos);
			if (nextPos >= 0) {
				return emptyPos < 0 ? nextPos - pos + 1 : Math.min(emptyPos, nextPos + 1) - pos;
			} else {
				return emptyPos >= 0 ? emptyPos - pos : -1;
			}
		}
	}

	/**
	 * Result holder whose fields are set by this class. equals compares only the properties
	 * objects, by identity.
	 */
	public static class Range<T extends Serializable> implements Serializable {

		private static final long serialVersionUID = 7237973748195059347L;

		int startPosition;
		int endPosition;
		T properties;

		public int getStart() {
			return startPosition;
		}

		public int getEnd() {
			return endPosition;
		}

		public T getProperties() {
			return properties;
		}

		public boolean equals(Object obj) {
			Range<T> other = (Range<T>) obj;
			return properties == other.properties;
		}
	}

	/**
	 * Yields one SpannedRangesIterator per span of [startPos, endPos), each describing the
	 * boundary at the span's first position.
	 */
	private class RangeSpansIterator extends FailFast implements IRangeSpansIterator<T> {

		private int nextPos;

		private final int endPos;

		/**
		 * the endPos index is NOT in range, like always in java
		 * 
		 * @param startPos
		 * @param endPos
		 */
		public RangeSpansIterator(int startPos, int endPos) {
			assertTrue(startPos >= 0);
			assertTrue(endPos >= startPos);
			this.nextPos = startPos;
			this.endPos = endPos;
		}

		@Override
		protected int getChangeCount() {
			return changeCount;
		}

		@Override
		public boolean hasNext() {
			checkValidity();
			return nextPos < endPos;
		}

		@Override
		public ISpannedRangesIterator<T> next() throws NoSuchElementException {
			checkValidity();
			if (!hasNext()) {
				throw new NoSuchElementException();
			}
			// At position 0 the shared empty holder stands in as the holder before. If the holder
			// after is also the shared one, the spanned iterator sees no boundary; otherwise every
			// property of a non-empty first holder reports isNextRangeStarting.
			RangeElementHolder<T> after = getRangeAtPosition(nextPos);
			RangeElementHolder<T> empty;
			if (emptyRanges == null || emptyRanges.getExactPositionOfElement(nextPos) != nextPos) {
				empty = getEmptyHolderForEmptyRanges();
			} else {
				empty = emptyRanges.getElementAtPosition(nextPos);
			}
			RangeElementHolder<T> before = null;
			if (nextPos > 0) {
				before = getRangeAtPosition(nextPos - 1);
			} else {
				before = getEmptyHolder();
			}

			SpannedRangesIterator res = new SpannedRangesIterator(before, after, empty);
			// A negative span length means there is no later boundary, so iteration ends by
			// jumping to endPos.
			int inc = howLongIsRangeSpan(nextPos);
			if (inc < 0) {
				nextPos = endPos;
			} else {
				nextPos += inc;
			}
			return res;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public int getNextPos() throws NoSuchElementException {
			checkValidity();
			if (!hasNext()) {
				throw new NoSuchElementException();
			}
			return nextPos;
		}

	}

	/**
	 * Covers every position from 0 up to Integer.MAX_VALUE.
	 */
	public IRangeSpansIterator<T> getRangeSpans() {
		return new RangeSpansIterator(0, Integer.MAX_VALUE);
	}

	public IRangeSpansIterator<T> getRangeSpans(int startPos, int endPos) {
		return new RangeSpansIterator(startPos, endPos);
	}

	/**
	 * A helper class which saves information needed to perform undo and redo
	 * commands of UndoRedo framework
	 */
	public class RangeAddUndoCommand extends UndoCommand {

		private static final long serialVersionUID = -2431400046694229236L;
		protected TextDocument doc;
		protected int startPos;
		protected int endPos;
		protected T range;

		protected RangeAddUndoCommand() {
		}

		/**
		 * An empty range reports a length of 1 so the document still gets a non-empty change.
		 */
		protected void notifyDocument() {
			if (doc != null) {
				if (startPos == endPos) {
					doc.notifyStyleChanged(startPos, 1);
				} else {
					doc.notifyStyleChanged(startPos, endPos - startPos);
				}
			}
		}

		@Override
		public void redo() {
			addRangePrv(startPos, endPos, range);
			notifyDocument();
		}

		@Override
		public void undo() {
			removeRangePrv(startPos, endPos, range);
			notifyDocument();
		}

		@Override
		public void clear() {
			range = null;
		}
	}

	/**
	 * Keeps the same fields as an add, with redo and undo swapped.
	 */
	public class RangeRemoveUndoCommand extends RangesTree<T>.RangeAddUndoCommand {

		private static final long serialVersionUID = 4830978278458663178L;

		public RangeRemoveUndoCommand() {
			super();
		}

		@Override
		public void redo() {
			super.undo();
		}

		@Override
		public void undo() {
			super.redo();
		}

	}

	/**
	 * Holds the holders saved by deleteText and restores them into a tree passed in. Being static,
	 * it is not bound to one tree, unlike the range commands.
	 */
	public static class RangeDeleteUndoCommand<T extends Serializable> implements Serializable {

		private static final long serialVersionUID = 8022790131356669159L;

		private int startPos;

		private int length;

		private IntArrayList deletedPositions = new IntArrayList();

		private List<RangeElementHolder<T>> deletedHolders = new ArrayList<RangeElementHolder<T>>();

		/**
		 * the first emptyCount holders of deletedHolders come from the empty
		 * ranges tree
		 */
		private int emptyCount;

		private RangeDeleteUndoCommand() {
		}

		public void redo(RangesTree<T> tree) {
			tree.deleteTextPrv(startPos, length);
		}

		/**
		 * Reverses deleteTextPrv: it removes the merged empty holder at startPos, reopens the gap
		 * in both trees with shiftRight, then puts every saved holder back at its recorded
		 * position.
		 */
		public void undo(RangesTree<T> tree) {
			if (tree.emptyRanges != null) {
				tree.emptyRanges.removeElements(startPos, startPos + 1);
				tree.emptyRanges.shiftRight(startPos, length);
				for (int i = 0; i < emptyCount; ++i) {
					tree.emptyRanges.setElementAtPosition(deletedHolders.get(i), deletedPositions.get(i));
				}
			} else {
				assertEquals(0, emptyCount);
			}

			tree.ranges.shiftRight(startPos, length);
			for (int i = emptyCount; i < deletedHolders.size(); ++i) {
				tree.ranges.setElementAtPosition(deletedHolders.get(i), deletedPositions.get(i));
			}

			// If ranges holders were restored, the boundary before startPos is rebuilt. When the
			// holder there runs across startPos, a clone of the holder covering startPos + length
			// is stored at startPos - 1. That boundary is removed again if its holder equals the
			// first restored holder, so equal neighbours stay merged.
			if (startPos > 0 && emptyCount < deletedHolders.size()) {
				if (tree.ranges.getExactPositionOfElement(startPos - 1) >= startPos) {
					RangeElementHolder<T> holder = tree.getRangeAtPosition(startPos + length);
					tree.ranges.setElementAtPosition(holder.clone(), startPos - 1);
				}
				final RangeElementHolder<T> leftHolder = tree.ranges.getElementAtPosition(startPos - 1);
				final RangeElementHolder<T> deletedHolder = deletedHolders.get(emptyCount);
				if (leftHolder.equals(deletedHolder)) {
					tree.ranges.removeElements(startPos - 1, startPos);
				}
			}
		}

		public void clear() {
			deletedPositions.clear();
			deletedHolders.clear();
		}

		/**
		 * Records the holder objects themselves, with their positions, for every element from
		 * startPos up to but not including nextPos.
		 */
		private void saveDeletedHolders(IElementsTree<RangeElementHolder<T>> ranges, int startPos, int nextPos) {
			IElementsTreeIterator<RangeElementHolder<T>> rangeIterator = ranges.getIterator(startPos);
			while (rangeIterator.hasNext()) {
				int pos = rangeIterator.getNextElementPosition();
				if (pos >= nextPos) {
					break;
				}
				deletedHolders.add(rangeIterator.next());
				deletedPositions.add(pos);
			}
		}
	}

	public boolean isEmpty() {
		return ranges.isEmpty() && (emptyRanges == null || emptyRanges.isEmpty());
	}
}
