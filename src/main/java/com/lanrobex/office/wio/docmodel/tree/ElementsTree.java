package com.lanrobex.office.wio.docmodel.tree;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

import junit.framework.Assert;

import com.google.common.base.Preconditions;

import javax.annotation.Nonnegative;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Tree implementation that is able to contain elements of any sort.
 * 
 * The tree does not support reverse mapping from elements to their locations
 * in the tree.
 */
public class ElementsTree<T extends Serializable> implements IElementsTree<T>, Externalizable {

	/**
	 * A node holding this many elements is split in two before a new key is added to it.
	 */
	protected static final int NODE_MAX_SIZE = 512;
	protected static final int ROOT_GRANULARITY = 64;
	protected static final int NODE_GRANULARITY = 512;

	/**
	 * Maps key ranges to nodes.
	 * 
	 * For ease of use, key ranges are mapped such that they can be decreased by
	 * the end key of the previous node.
	 */
	private Root<T> root = new Root<T>();

	/**
	 * Bumped by every change that can move or drop elements, so open iterators can detect it and
	 * fail.
	 */
	private int changeCount = 0;

	@Override
	public boolean isEmpty() {
		// The root always keeps at least its first node, so an empty tree is one whose first node
		// holds no elements.
		return root.indexToValue(0).getSize() == 0;
	}

	@Override
	public void setElementAtPosition(@Nonnull T element, @Nonnegative int position) {
		Preconditions.checkNotNull(element);
		Preconditions.checkArgument(position >= 0, "position");
		// Writing at or past the last key only appends, so existing iterators stay valid; anything
		// earlier counts as a change.
		if (position < root.getMaxKey()) {
			changeCount++;
		}
		root.setElement(element, position);
	}

	@Override
	public @Nullable T getElementAtPosition(@Nonnegative int position) {
		Preconditions.checkArgument(position >= 0, "position");

		// Each root key is the end key of its node, so this finds the first node whose end is at
		// or after the position.
		int rootIndex = root.keyToIndex(position);
		if (rootIndex < root.getSize()) {
			Node<T> node = root.indexToValue(rootIndex);
			int nodePos = root.rootToNodePos(rootIndex, position);
			return node.keyToValue(nodePos);
		}

		return null;
	}

	@Override
	public int getExactPositionOfElement(@Nonnegative int position) {
		Preconditions.checkArgument(position >= 0, "position");

		int rootIndex = root.keyToIndex(position);
		if (rootIndex < root.getSize()) {
			Node<T> node = root.indexToValue(rootIndex);
			int nodePos = root.rootToNodePos(rootIndex, position);
			int nodeIndex = node.keyToIndex(nodePos);
			Preconditions.checkElementIndex(nodeIndex, node.getSize());
			// Turns the node-relative key back into an absolute position by adding the previous
			// node's end key.
			return root.nodeToRootPos(rootIndex, node.indexToKey(nodeIndex));
		} else {
			return -1;
		}
	}

	@Override
	public int getPreviousElementPosition(@Nonnegative int position) {
		Preconditions.checkArgument(position >= 0, "position");

		int rootIndex = root.keyToIndex(position);
		if (rootIndex < root.getSize()) {
			Node<T> node = root.indexToValue(rootIndex);
			int nodePos = root.rootToNodePos(rootIndex, position);
			int nodeIndex = node.keyToIndex(nodePos);
			Preconditions.checkElementIndex(nodeIndex, node.getSize());

			// If this is not the smallest, the one before is.
			if (nodeIndex > 0) {
				nodePos = node.indexToKey(nodeIndex - 1);
				return root.nodeToRootPos(rootIndex, nodePos);
			}
		}

		// Otherwise, the previous element is the last one of the previous
		// node.
		if (rootIndex > 0 && root.indexToValue(rootIndex - 1).getSize() > 0) {
			// A root key equals the absolute key of its node's last element, so it is the previous
			// element's position.
			return root.indexToKey(rootIndex - 1);
		}

		return -1;
	}

	@Override
	public IElementsTreeIterator<T> getIterator(int position) {
		Preconditions.checkArgument(position >= 0);
		return new Iterator(position);
	}

	@Override
	public void deletePositions(int start, int end) {
		Preconditions.checkArgument(start >= 0, "start");
		Preconditions.checkArgument(end >= start, "end");
		changeCount++;
		// True shifts later keys down by end - start; removeElements passes false so they keep
		// their positions.
		root.deleteRange(start, end, true);
	}

	@Override
	public void removeElements(int start, int end) {
		Preconditions.checkArgument(start >= 0, "start");
		Preconditions.checkArgument(end >= start, "end");
		changeCount++;
		root.deleteRange(start, end, false);
	}

	@Override
	public int getNumElements(int start, int end) {
		Preconditions.checkArgument(start >= 0, "start");
		Preconditions.checkArgument(end >= start, "end");

		int startRootIndex = root.keyToIndex(start);
		if (startRootIndex < root.getSize()) {
			Node<T> startNode = Preconditions.checkNotNull(root.indexToValue(startRootIndex));
			int endRootIndex = root.keyToIndex(end);
			if (endRootIndex != startRootIndex) {
				// Counts the start node's elements from the start position to its end, then whole
				// middle nodes, then the head of the end node.
				int sum = startNode.getSize()
						- startNode.keyToIndex(root.rootToNodePos(startRootIndex, start));
				for (int i = startRootIndex + 1; i < endRootIndex; ++i) {
					sum += root.indexToValue(i).getSize();
				}
				if (endRootIndex < root.getSize()) {
					Node<T> endNode = Preconditions.checkNotNull(root.indexToValue(endRootIndex));
					sum += endNode.keyToIndex(root.rootToNodePos(endRootIndex, end));
				}
				return sum;
			} else {
				// Same node.
				return startNode.keyToIndex(root.rootToNodePos(startRootIndex, end))
						- startNode.keyToIndex(root.rootToNodePos(startRootIndex, start));
			}
		}
		return 0;
	}

	@Override
	public void shiftRight(int position, int count) {
		Preconditions.checkArgument(position >= 0, "position");
		Preconditions.checkArgument(count >= 0, "count");

		int rootIndex = root.keyToIndex(position);
		if (rootIndex < root.getSize()) {
			Node<T> node = Preconditions.checkNotNull(root.indexToValue(rootIndex));
			int nodePos = root.rootToNodePos(rootIndex, position);
			int index = node.keyToIndex(nodePos);
			Preconditions.checkElementIndex(index, node.getSize());

			// Only keys from this index on move; node keys are relative, so later nodes are moved
			// through the root keys alone.
			node.incrementKeys(index, count);
			root.incrementKeys(rootIndex, count);
		}
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// Layout: node count, then for each node its root key, element count, and key/value pairs.
		int rootSize = root.getSize();
		out.writeInt(rootSize);
		for (int rootIndex = 0; rootIndex < rootSize; ++rootIndex) {
			out.writeInt(root.indexToKey(rootIndex));
			Node<T> node = root.indexToValue(rootIndex);
			final int size = node.getSize();
			out.writeInt(size);
			for (int i = 0; i < size; ++i) {
				out.writeInt(node.indexToKey(i));
				out.writeObject(node.indexToValue(i));
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		int rootSize = in.readInt();
		// Built aside and swapped in at the end, so a read that fails partway leaves the current
		// tree untouched.
		Root<T> newRoot = new Root<T>(rootSize);
		for (int rootIndex = 0; rootIndex < rootSize; ++rootIndex) {
			int rootKey = in.readInt();
			int size = in.readInt();
			Node<T> newNode = new Node<T>(size);
			for (int i = 0; i < size; ++i) {
				int key = in.readInt();
				Object value = in.readObject();
				newNode.addValue(key, (T) value);
			}
			newRoot.addValue(rootKey, newNode);
		}
		root = newRoot;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < root.count; ++i) {
			@SuppressWarnings("unchecked")
			Node<T> node = (Node<T>) root.values[i];
			if (node == null) {
				break;
			}
			sb.append('{');
			for (int j = 0; j < node.count; ++j) {
				if (j != 0) {
					sb.append(',');
				}
				sb.append('[').append(node.keys[j]).append(']');
			}
			sb.append('}');
			sb.append('\n');
		}
		return sb.toString();
	}

	protected static class Root<T extends Serializable> extends SortedVector<Node<T>> {

		private static final long serialVersionUID = 8219296788957755681L;

		public Root() {
			super();
			final Node<T> node = new Node<T>();
			// MIN_VALUE marks the sole node as still empty; every position compares above it, so
			// keyToIndex finds it.
			keys[0] = Integer.MIN_VALUE;
			values[0] = node;
			count = 1;
		}

		protected Root(int nodes) {
			super(nodes);
		}

		public void setElement(T elem, int position) {
			Assert.assertTrue(count > 0);
			// Get correct node.
			int rootIndex = keyToIndex(position);

			// If index = size, it's one after the last node.
			if (rootIndex == count) {
				// Positions past the last end key are appended to the last node rather than a new
				// one.
				--rootIndex;
			}

			Node<T> node = indexToValue(rootIndex);
			int nodePos = rootToNodePos(rootIndex, position);

			// Insert into node.
			if (node.getSize() >= NODE_MAX_SIZE && !node.keyExists(nodePos)) {
				// The node is full - split it.
				final int maxKey = getMaxKey();

				// Split original.
				final int secondIndex = rootIndex + 1;
				final Node<T> secondNode = new Node<T>();
				if (position <= maxKey) {
					// Opens slot secondIndex for the new node; if the split throws, the shift is
					// undone before rethrowing.
					shift(secondIndex, 1);
					try {
						node.splitInsert(nodePos, elem, secondNode);
					} catch (final Error er) {
						// Undo the shift.
						shift(secondIndex + 1, -1);
						throw er;
					} catch (final RuntimeException re) {
						// Undo the shift.
						shift(secondIndex + 1, -1);
						throw re;
					}

					// Both end keys are set after the split, since splitInsert rebases the second
					// node's keys relative to the first node's new end.
					keys[rootIndex] = nodeToRootPos(rootIndex, node.getMaxKey());
					values[secondIndex] = secondNode;
					keys[secondIndex] = nodeToRootPos(secondIndex, secondNode.getMaxKey());
				} else {
					// It goes to the end - just add another key-value pair.
					if (secondIndex != count) {
						throw new IllegalStateException();
					}

					// Appending at the end keeps count unchanged until the new node is filled,
					// then restores the size returned.
					int oldSize = shiftNoCountModification(secondIndex, 1);
					secondNode.addValue(rootToNodePos(secondIndex, position), elem);
					values[secondIndex] = secondNode;
					keys[secondIndex] = nodeToRootPos(secondIndex, secondNode.getMaxKey());
					count = oldSize;
				}
			} else {
				node.set(nodePos, elem);
				// Only the last node can receive a position past its end key, as earlier end keys
				// bound every later position.
				if (position > keys[rootIndex]) {
					Assert.assertEquals(count - 1, rootIndex);
					keys[rootIndex] = position;
				}
			}
		}

		/**
		 * Deletes the range of positions between start and end.
		 * 
		 * @param isDeleteKeys
		 *            Controls whether the keys should be removed/decremented
		 *            while deleting a range.
		 */
		public void deleteRange(int originalStart, int originalEnd, final boolean isDeleteKeys) {
			Preconditions.checkArgument(originalStart <= originalEnd);

			final int amount = originalEnd - originalStart;
			int startRootIndex = keyToIndex(originalStart);
			final int endRootIndex = keyToIndex(originalEnd);
			// First root index from which nodes are removed.
			int higherRootIndex = startRootIndex;
			if (startRootIndex == endRootIndex) {
				// Same node
				if (startRootIndex < count) {
					Node<T> startNode = indexToValue(startRootIndex);
					final int start = startNode.keyToIndex(rootToNodePos(startRootIndex,
							originalStart));
					final int end = startNode.keyToIndex(rootToNodePos(startRootIndex, originalEnd));
					Preconditions.checkPositionIndexes(start, end, startNode.getSize());

					// Remove the required positions from the node.
					startNode.remove(start, end);
					// Reduce number of start node end offset.
					if (isDeleteKeys) {
						startNode.decrementKeys(start, amount);
						decrementKeys(startRootIndex, amount);
					}
				}
			} else if (startRootIndex >= endRootIndex) {
				throw new RuntimeException();
			} else {
				{
					if (startRootIndex >= count) {
						throw new RuntimeException();
					} else {
						final Node<T> startNode = indexToValue(startRootIndex);
						final int start = startNode.keyToIndex(rootToNodePos(startRootIndex,
								originalStart));
						if (start >= startNode.getSize()) {
							throw new RuntimeException();
						}

						{
							// Absolute offset of the end node's keys, read before nodes are
							// removed; the removal changes the previous end key.
							final int nodeMappedEndKey = nodeToRootPos(endRootIndex, 0);
							if (start > 0) {
								// Start in the middle of the node - keep its
								// front part.
								startNode.remove(start, startNode.getSize());

								// Update after removal.
								keys[startRootIndex] = nodeToRootPos(startRootIndex,
										startNode.getMaxKey());
								// The start node keeps its front part, so node removal begins at
								// the next node.
								++higherRootIndex;
							}
							if (endRootIndex >= count) {
								// Beyond the last node - empty the first node
								// if the deletion starts at its beginning.
								if (higherRootIndex == 0) {
									startNode.remove(0, startNode.getSize());
									keys[0] = Integer.MIN_VALUE;
									++higherRootIndex;
								}
							} else {
								// The end node survives - remove its front
								// part.
								final Node<T> endNode = indexToValue(endRootIndex);
								final int endNodePos = endNode.keyToIndex(originalEnd
										- nodeMappedEndKey);
								if (endNodePos >= endNode.getSize()) {
									throw new RuntimeException();
								} else {
									// The end node will follow the last kept node, so its relative
									// keys are rebased by the difference between its old and new
									// offset.
									final int nodeShift = nodeMappedEndKey
											- nodeToRootPos(higherRootIndex, 0);
									endNode.remove(0, endNodePos);
									if (!isDeleteKeys) {
										endNode.incrementKeys(0, nodeShift);
									} else {
										endNode.offsetKeys(0, nodeShift - amount);
									}
								}
							}
						}
					}
				}

				// Remove deleted nodes.
				remove(higherRootIndex, endRootIndex);
				if (isDeleteKeys) {
					decrementKeys(higherRootIndex, amount);
				}
			}
			// Checks that the first node after the removed range has an end key matching its last
			// element.
			if (higherRootIndex != count) {
				// The node's end key must match its last element.
				if (nodeToRootPos(higherRootIndex, indexToValue(higherRootIndex).getMaxKey()) != keys[higherRootIndex]) {
					throw new IllegalStateException();
				}
			}
		}

		/**
		 * Node keys are relative to the previous node's end key; for example with a previous end
		 * of 100, position 130 is node key 30.
		 */
		public int rootToNodePos(int index, int rootPos) {
			if (index > 0) {
				return rootPos - keys[index - 1];
			} else {
				return rootPos;
			}
		}

		public int nodeToRootPos(int index, int nodePos) {
			if (index > 0) {
				return nodePos + keys[index - 1];
			} else {
				return nodePos;
			}
		}

		@Override
		protected int getGranularity() {
			return ROOT_GRANULARITY;
		}
	}

	protected static class Node<T extends Serializable> extends SortedVector<T> {
		private static final long serialVersionUID = 4361218462743265838L;

		public Node() {
			super();
		}

		protected Node(int size) {
			super(size);
		}

		/**
		 * Moves the upper half of this node into newNode, with keys rebased on the last kept key,
		 * and inserts the pair on whichever side it falls.
		 */
		public void splitInsert(int key, T value, Node<T> newNode) {
			Preconditions.checkArgument(count > 1, "At least two element.");

			final int keyIndex = keyToIndex(key);
			// For 512 elements, 256 stay here and 256 move to newNode.
			final int newCount1 = count >> 1;
			final int newCount2 = (count - newCount1);

			// Key of the last element that stays in the original node.
			final int thisBaseKey = keys[newCount1 - 1];

			if (keyIndex < newCount1) {
				// The insertion takes place in the original node.

				// Rebase the keys of the new node.
				// Relocate the new node's keys. There are always exactly
				// newCount2 entries to move.
				newNode.shift(0, newCount2);
				for (int j = 0; j < newCount2; j++) {
					newNode.keys[j] = keys[newCount1 + j] - thisBaseKey;
				}

				// Copy values from original node into the new node.
				System.arraycopy(values, newCount1, newNode.values, 0, newCount2);

				remove(newCount1, count);
				shift(keyIndex, 1);

				keys[keyIndex] = key;
				values[keyIndex] = value;
			} else {
				// Insertion takes place in the new node at keyIndex -
				// newCount1.
				final int newNodeIndex = keyIndex - newCount1;

				// Rebase the keys of the new node.
				// Relocate the new node's keys. There are always exactly
				// newCount2 entries to move, plus the inserted one.
				newNode.shift(0, newCount2 + 1);
				// Keys before the insertion point are rebased first; the rest are written one slot
				// later to make room for the new key.
				for (int j = 0; j < newNodeIndex; j++) {
					newNode.keys[j] = keys[newCount1 + j] - thisBaseKey;
				}

				// Copy the values before the insertion point, then the new
				// element, then the rest of the keys.
				System.arraycopy(values, newCount1, newNode.values, 0, newNodeIndex);
				newNode.keys[newNodeIndex] = key - thisBaseKey;
				newNode.values[newNodeIndex] = value;
				for (int j = newNodeIndex; j < newCount2; j++) {
					newNode.keys[j + 1] = keys[newCount1 + j] - thisBaseKey;
				}

				// Copy the remaining values from keyIndex on.
				System.arraycopy(values, keyIndex, newNode.values, newNodeIndex + 1, count
						- keyIndex);

				remove(newCount1, count);
			}
		}

		@Override
		protected int getGranularity() {
			return NODE_GRANULARITY;
		}
	}

	protected class Iterator implements IElementsTreeIterator<T> {
		private int rootIndex;
		private int nodeIndex;
		private int changeCount2;

		/**
		 * Takes the position of the element to start retrieving from.
		 * 
		 * @param position
		 *            The position to start iterating at.
		 */
		public Iterator(int position) {
			// Captures the tree's change count; any later change makes every call through this
			// iterator fail.
			changeCount2 = changeCount;
			rootIndex = root.keyToIndex(position);

			if (rootIndex < root.getSize()) {
				final Node<T> node = root.indexToValue(rootIndex);
				final int nodePos = root.rootToNodePos(rootIndex, position);
				nodeIndex = node.keyToIndex(nodePos);
				Preconditions.checkElementIndex(nodeIndex, node.getSize());
			}
		}

		protected final void checkValidity() {
			if (changeCount2 != changeCount) {
				throw new ConcurrentModificationException();
			}
		}

		@Override
		public void add(T element) {
			throw new UnsupportedOperationException();
		}

		@Override
		public boolean hasNext() {
			checkValidity();
			return rootIndex < root.getSize();
		}

		@Override
		public T next() {
			checkValidity();
			Preconditions.checkElementIndex(rootIndex, root.getSize());
			Node<T> node = root.indexToValue(rootIndex);
			T value = node.indexToValue(nodeIndex++);
			if (nodeIndex == node.getSize()) {
				++rootIndex;
				nodeIndex = 0;
			}
			return value;
		}

		@Override
		public boolean hasPrevious() {
			checkValidity();
			// Backward moves are possible inside the node or when an earlier node exists and the
			// first node is not empty.
			return nodeIndex > 0 || (rootIndex > 0 && root.indexToValue(0).getSize() > 0);
		}

		@Override
		public T previous() {
			checkValidity();
			if (nodeIndex > 0) {
				--nodeIndex;
			} else if (rootIndex > 0) {
				--rootIndex;
				final Node<T> node = root.indexToValue(rootIndex);
				if (node.getSize() > 0) {
					nodeIndex = node.getSize() - 1;
				} else {
					throw new IllegalStateException("Empty node found!");
				}
			} else {
				throw new NoSuchElementException();
			}

			final Node<T> node = root.indexToValue(rootIndex);
			return node.indexToValue(nodeIndex);
		}

		@Override
		public int nextIndex() {
			throw new UnsupportedOperationException();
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
		public void set(T element) {
			throw new UnsupportedOperationException();
		}

		@Override
		public int getNextElementPosition() {
			checkValidity();
			// Once the iterator is past the last node, no next position exists.
			if (rootIndex >= root.getSize()) {
				throw new NoSuchElementException();
			}
			final Node<T> node = root.indexToValue(rootIndex);
			final int nodePos = node.indexToKey(nodeIndex);
			return root.nodeToRootPos(rootIndex, nodePos);
		}

	}

}
