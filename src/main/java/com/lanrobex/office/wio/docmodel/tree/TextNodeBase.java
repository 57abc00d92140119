/*
 * Keeps an ordered run of child text objects in two parallel arrays: nodes[] holds the children
 * and ends[] the cumulative text end of each, so ends[size - 1] is the total length. Slot 0 is a
 * sentinel with a null node and end 0, and size counts it, so an empty node has size 1. Subclasses
 * supply the array type, the growth granularity and the maximum size. Appends grow the arrays in
 * granularity steps, and position lookups search ends[]. The shift helpers move entries and adjust
 * ends without touching size, so callers must update size themselves.
 */
package com.lanrobex.office.wio.docmodel.tree;

import com.lanrobex.office.wio.docmodel.ITextObject;
import com.lanrobex.util.ArrayUtils;

import junit.framework.Assert;

import com.google.common.base.Preconditions;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class TextNodeBase<T extends ITextObject> implements ITextObject {

	protected static final boolean DEBUG = false;

	private static final long serialVersionUID = 6891313868444087855L;

	protected int size;
	// ends[i] is an index in the main text where nodes[i] ends.
	protected int[] ends;
	protected T[] nodes;
	
	public TextNodeBase() {
		// Starts with one granularity block holding only the sentinel.
		init(getGranularity());
	}
	
	// Computes the capacity of the ends[] and nodes[] arrays so that they
	// hold at least sz (required size) but be aligned by granularity.
	protected int computeAllocSize(int sz) {
		int g = getGranularity();
		// Rounds up to a multiple of g: with g = 8, sz = 13 gives 8 * (20 / 8) = 16, while sz = 16
		// stays 16.
		return g * ((sz + g - 1) / g);
	}

	protected void init(int sz) {
		nodes = allocArray(sz);
		nodes[0] = null;
		ends = new int[sz];
		ends[0] = 0;
		size = 1;
	}

	@Override
	public int getTextLength() {
		return ends[size - 1];
	}

	/**
	 * Throws IllegalStateException unless the sentinel is intact, ends never decrease below size,
	 * every node below size except the sentinel is non-null, and every unused slot holds null and
	 * 0.
	 */
	public void check() {
		if (nodes[0] == null && ends[0] == 0) {
			int i = 1;
			while (i < size) {
				if (ends[i] < ends[i - 1] || nodes[i] == null) {
					break;
				}
				++i;
			}
			if (i == size) {
				while (i < nodes.length) {
					if (ends[i] != 0 || nodes[i] != null) {
						break;
					}
					++i;
				}
			}
			if (i == nodes.length) {
				return;
			}
		}
		throw new IllegalStateException("Invalid TextNodeBase");
	}

	protected int getFreeSpace() {
		return nodes.length - size;
	}
	
	protected int getMaxFreeSpace() {
		return getMaxSize() - size;
	}
	
	protected boolean isFull() {
		return size >= getMaxSize();
	}

	protected void growArraysIfNeeded() {
		if (size == nodes.length) {
			growArrays();
		}
	}

	protected void growArrays() {
		doGrowArrays(nodes.length + getGranularity());
	}
	
	protected void growArraysTo(int newSize) {
		if (size < newSize) {
			doGrowArrays(computeAllocSize(newSize));
		}
	}

	private void doGrowArrays(int newSize) {
		if (newSize > nodes.length) {
			Preconditions.checkArgument(newSize <= getMaxSize());
			// Copy nodes
			T[] nnodes = allocArray(newSize);
			// Only the first size entries are copied, so the new tail is null and 0, as check()
			// expects.
			System.arraycopy(nodes, 0, nnodes, 0, size);
			nodes = nnodes;
			// Copy ends
			int[] nends = new int[newSize];
			System.arraycopy(ends, 0, nends, 0, size);
			ends = nends;
		}
	}

	protected void appendObject(T obj) {
		growArraysIfNeeded();
		appendObjectDirect(obj);
	}

	/**
	 * Assumes a free slot exists; appendObject grows the arrays first.
	 */
	protected void appendObjectDirect(T obj) {
		nodes[size] = obj;
		ends[size] = ends[size - 1] + obj.getTextLength();
		++size;
	}
	
	protected int appendObjects(T[] objs) {
		return appendObjects(objs, 0, objs.length);
	}

	protected int appendObjects(T[] objs, int offset) {
		return appendObjects(objs, offset, objs.length - offset);
	}

	protected int appendObjects(T[] objs, int offset, int count) {
		// Caps the count at what getMaxSize still allows and returns the number actually appended,
		// which may be less than asked.
		count = Math.min(getMaxFreeSpace(), count);
		growArraysTo(size + count);
		for (int i = offset; i < offset + count; ++i) {
			T obj = objs[i];
			ends[size] = ends[size - 1] + obj.getTextLength();
			nodes[size] = obj;
			++size;
		}
		return count;
	}

	protected int findObjectIndexByPosition(int pos) {
		Preconditions.checkPositionIndex(pos, ends[size - 1], "Object position");
		// A position equal to ends[n] belongs to the next object.
		int result = ArrayUtils.binarySearch(ends, pos, 0, size);
		// With ends {0, 5, 9}, pos 5 matching ends[1] yields index 2, while pos 9 at the very end
		// stays on the last object, index 2.
		if (ends[result] == pos && result + 1 < size) {
		    return result + 1;
		} else {
		    return result;
		}
	}

	@Nonnull
	protected T findObjectByPosition(int pos) {
		int obj = findObjectIndexByPosition(pos);
		return nodes[obj];
	}
	
	@Nullable
	protected T getObjectByIndex(int pos) {
		return nodes[pos];
	}

	/**
	 * Adding inc to every end from fromObject onward keeps ends cumulative after object fromObject
	 * grows or shrinks by inc.
	 */
	protected void incrementEnds(int fromObject, int inc) {
		for (int i = fromObject; i < size; ++i) {
			ends[i] += inc;
		}
	}

	protected void removeLast() {
		// The sentinel in slot 0 is never removed.
		if (size > 1) {
			--size;
			ends[size] = 0;
			nodes[size] = null;
		}
	}

	protected void shiftObjectsLeft(int fromObject, int num, int offset) {
		Assert.assertTrue(fromObject >= 0);
		Assert.assertTrue(fromObject - num >= 0);
		// Moving upward from fromObject copies each entry before its source slot is overwritten.
		for (int i = fromObject; i < size; ++i) {
			// element i->(i - num)
			nodes[i - num] = nodes[i];
			// To prevent corruption by invalid inputs.
			if (ends[i] - offset < 0) {
				throw new IllegalArgumentException();
			}
			ends[i - num] = ends[i] - offset;
		}
		// remove unnecessary elements in the tail
		for (int i = size - num; i < size; ++i) {
			// The last num slots now hold duplicates and are cleared; size is unchanged, so the
			// caller must lower it by num.
			nodes[i] = null;
			ends[i] = 0;
		}
	}

	protected void shiftObjectsRight(int fromObject, int num, int offset) {
		Assert.assertTrue(num <= getFreeSpace());
		// Walks from the top down so no entry is overwritten before it moves. Slots fromObject to
		// fromObject + num - 1 keep their old contents for the caller to fill, and the caller must
		// raise size by num.
		for (int i = (size - 1), j = i + num; i >= fromObject; --i, --j) {
			// element i will move to j (i + num)
			nodes[j] = nodes[i];
			ends[j] = (ends[i] + offset);
		}
	}

	protected abstract T[] allocArray(int sz);
	protected abstract int getGranularity();
	protected abstract int getMaxSize();
}
