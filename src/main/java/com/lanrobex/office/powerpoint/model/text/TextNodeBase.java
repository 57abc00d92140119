package com.lanrobex.office.powerpoint.model.text;

import com.lanrobex.office.powerpoint.util.ArrayUtils;

import java.io.Serializable;

import com.google.common.base.Preconditions;

/**
 * Base class for composite nodes that store binary sequence of polymorphic
 * children of type T and use <tt>int ends[]</tt> to quickly determine child,
 * that corresponds to a given text position.
 * 
 * <tt>ends[]</tt> array holds a sequence of exclusive upper bounds for texts in
 * child nodes:
 * 
 * <pre>
 * if (i &lt;= size)
 *   ends[i] = ends[i - 1] + textLength(nodes[i])
 * </pre>
 * 
 * Another words, the child node <tt>nodes[i]</tt> (<tt>1 &lt;= i &lt;
 * size</tt>) is responsible for the text interval from <tt>ends[i-1]</tt> to
 * <tt>ends[i] - 1</tt>, inclusive.
 * <p>
 * If child nodes <tt>nodes[i]</tt> (<tt>1 &lt;= i &lt; size</tt>) and element
 * <tt>node[0]</tt> are not <tt>null</tt>, the <i>node invariant</i> holds:
 * 
 * <pre>
 * ends[0] == 0 &amp;&amp; 0 &lt;= i &lt; size =&gt; textLength(nodes[i]) == ends[i] - ends[i-1]
 * </pre>
 */

public abstract class TextNodeBase<T extends ITextObject> implements ITextObject, Serializable {

	/**
	 * Slot 0 is a sentinel: nodes[0] is null and ends[0] is 0, so ends[i-1] is valid for every
	 * child.
	 */
	private static final long serialVersionUID = 2778099923909313662L;
	protected int size;
	protected int[] ends;
	protected T[] nodes;

	public TextNodeBase() {
		init(getGranularity());
	}

	public TextNodeBase(int size) {
		init(computeAllocSize(size));
	}

	protected abstract T[] allocArray(int length);

	/**
	 * Fills slot 0 with the sentinel; size 1 means no children.
	 */
	protected void init(int length) {
		nodes = allocArray(length);
		nodes[0] = null;
		ends = new int[length];
		ends[0] = 0;
		size = 1;
	}

	protected int computeAllocSize(int lessOrEqualTo) {
		final int granularity = getGranularity();
		// Rounds up to a multiple of granularity; with granularity 5, 7 becomes 10 and 10 stays
		// 10.
		return ((lessOrEqualTo + granularity - 1) / granularity) * granularity;
	}

	/**
	 * How much nodes can be inserted into this node without Arrays Grow or
	 * Split
	 */
	protected int getFreeSpace() {
		// Free slots in the current arrays, before they must grow.
		return nodes.length - size;
	}

	/**
	 * How much nodes can be inserted into this node without Arrays Grow
	 */
	public int getMaxFreeSpace() {
		// Free slots before the maximum child count is reached.
		return getMaxSize() - size;
	}

	public boolean isFull() {
		return size == getMaxSize();
	}

	@Override
	public int getTextLength() {
		return ends[size - 1];
	}

	/**
	 * Grows the arrays when no free slot is left.
	 */
	protected void growArraysIfNeeded() {
		if (size == nodes.length) {
			growArrays();
		}
	}

	protected void growArrays() {
		doGrowArrays(nodes.length + getGranularity());
	}

	/**
	 * Only the first size entries are copied; slots after them stay null and 0.
	 */
	private void doGrowArrays(int newLength) {
		T[] temp = allocArray(newLength);
		System.arraycopy(nodes, 0, temp, 0, size);
		nodes = temp;
		int[] temp1 = new int[newLength];
		System.arraycopy(ends, 0, temp1, 0, size);
		ends = temp1;
	}

	protected void appendNode(T node) {
		growArraysIfNeeded();
		appendNodeDirect(node);
	}

	/**
	 * Does not grow the arrays; the caller must have made room first.
	 */
	protected void appendNodeDirect(T node) {
		nodes[size] = node;
		ends[size] = ends[size - 1] + node.getTextLength();
		size++;
	}

	protected int appendNodes(T[] newNodes) {
		return appendNodes(newNodes, 0, newNodes.length);
	}

	@Deprecated
	protected int appendNodes(T[] newNodes, int from) {
		return appendNodes(newNodes, from, newNodes.length - from);
	}

	/**
	 * @param newNodes
	 *            The array of src nodes.
	 * @param from
	 *            The index to copy from in <tt>newNodes</tt>.
	 * @param length
	 *            The length of the range to copy.
	 * @return The number of nodes were actually appended.
	 */
	protected int appendNodes(T[] newNodes, int from, int length) {
		// check that length <= nodes.maxSize() - size:
		int toCopyLength = Math.min(getMaxFreeSpace(), length);

		// ensure we have enough space:
		while (toCopyLength > getFreeSpace()) {
			growArrays();
		}

		// copy the nodes:
		for (int i = from; i < from + toCopyLength; i++) {
			T node = newNodes[i];

			ends[size] = ends[size - 1] + node.getTextLength();
			nodes[size] = node;
			size++;
		}

		return toCopyLength;
	}

	/**
	 * Locates child corresponding to pos-th character in the sequence of
	 * characters contained in this node. Uses binary search.
	 */
	protected int findNodeIndexByPos(int pos) {
		// pos may equal the text length.
		Preconditions.checkPositionIndex(pos, ends[size - 1]); // check arg
		int idx = ArrayUtils.binarySearch(ends, pos, 0, size);

		// A child ending exactly at pos does not hold the pos-th char; the
		// next one does.
		if (ends[idx] == pos) {
			idx++;
		}
		return idx;
	}

	protected T getNodeByPos(int pos) {
		int idx = findNodeIndexByPos(pos);
		return nodes[idx];
	}

	protected T getNodeByIndex(int pos) {
		return nodes[pos];
	}

	protected abstract int getGranularity();

	protected abstract int getMaxSize();

	/**
	 * Children must be non-null with ends that never fall; every slot after them must be null and
	 * 0.
	 */
	public void check() {
		if (nodes[0] != null || ends[0] != 0) {
			throw new IllegalStateException("Invalid TextNodeBase");
		}
		int pos;
		for (pos = 1; pos < size; pos++) {
			if (ends[pos] < ends[pos - 1] || nodes[pos] == null) {
				break;
			}
		}
		if (pos == size) {
			for (; pos < nodes.length && ends[pos] == 0 && nodes[pos] == null; pos++) {
			}
		}
		if (pos != nodes.length) {
			throw new IllegalStateException("Invalid TextNodeBase");
		}
	}

	///////////////////////////////////////////////////////////////////////
	//
	// Helper methods
	//
	///////////////////////////////////////////////////////////////////////

	protected void growArraysTo(int size) {
		// The size argument shadows the field; this.size is the current child count.
		Preconditions.checkArgument(size <= getMaxSize());
		if (this.size < size) {
			doGrowArrays(computeAllocSize(size));
		}
	}

	protected void incrementEnds(int start, int increment) {
		for (int i = start; i < size; i++) {
			ends[i] += increment;
		}
	}

	/**
	 * Never removes the slot 0 sentinel.
	 */
	protected void removeLast() {
		if (size > 1) {
			size--;
			ends[size] = 0;
			nodes[size] = null;
		}
	}

	/**
	 * @param startIdx
	 *            The index of first node to be shifted (its index after shift
	 *            will be <tt>startIdx - distance</tt>).
	 * @param distance
	 *            The index distance between the original and target location of
	 *            a node (the index of target location is less than original).
	 * @param increment
	 *            The offset adjustment for <tt>ends[]</tt> values.
	 */
	protected void shiftNodesLeft(int startIdx, int distance, int increment) {
		Preconditions.checkArgument(startIdx >= 0, "startIdx");
		Preconditions.checkArgument(startIdx - distance >= 0, "length");
		// Stops if any shifted end would fall below 0.
		for (int i = startIdx; i < size; i++) {
			nodes[i - distance] = nodes[i];
			if (ends[i] - increment < 0) {
				throw new IllegalArgumentException();
			}
			ends[i - distance] = ends[i] - increment;
		}
		// Clears the emptied tail slots; size is not changed here and callers must lower it.
		for (int i = size - distance; i < size; i++) {
			nodes[i] = null;
			ends[i] = 0;
		}
	}

	/**
	 * @param start
	 *            The index where the nodes should be shifted right.
	 * @param distance
	 *            The number of nodes should be shifted.
	 * @param increment
	 *            The offset adjustment for ends[] field of shifted nodes.
	 */
	protected void shiftNodesRight(int start, int distance, int increment) {
		// Copies from the last child backward so no child is overwritten before it is moved; size
		// is not changed here.
		Preconditions.checkArgument(distance <= getFreeSpace());
		int srcIdx = size - 1;
		int toIdx = srcIdx + distance;
		while (srcIdx >= start) {
			nodes[toIdx] = nodes[srcIdx];
			ends[toIdx] = ends[srcIdx] + increment;
			srcIdx--;
			toIdx--;
		}
	}
}
