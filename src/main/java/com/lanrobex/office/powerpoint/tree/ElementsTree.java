package com.lanrobex.office.powerpoint.tree;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

import com.google.common.base.Preconditions;

/**
 * A two-level tree for efficient storage of elements indexed by positions. This
 * data structure only supports storage of non-overlapping ranges.
 * <p>
 * The root keeps the leaf nodes and the leaf nodes keep the elements. Both have
 * a [key, value] structure. Positions inside a leaf node are relative to the
 * root key of the previous node, translation of positions between leaf nodes
 * and root is done by nodeToRootPos and rootToNodePos of root. Modification on
 * a leaf node triggers a modification on the corresponding entry in root's key
 * array.
 * <p>
 * Leaf nodes are split when a leaf node is full and an element has to be
 * added.
 * 
 * @param <T>
 *            The type of elements being stored.
 */
public class ElementsTree<T extends Serializable> implements IElementsTree<T>, Externalizable {

	/**
	 * Number of total modifications to elements.
	 */
	protected int changeCount;

	/**
	 * The root node.
	 */
	protected Root<T> root = new Root<T>();

	/**
	 * Node granularity.
	 */
	protected static final int NODE_GRANULARITY = 2;

	/**
	 * Root granularity.
	 */
	protected static final int ROOT_GRANULARITY = 2;

	/**
	 * The maximum number of elements in each node.
	 */
	protected static final int NODE_MAX_SIZE = 512;

	/**
	 * Iterator implementation.
	 */
	protected class Iterator implements IElementsTreeIterator<T> {

		/**
		 * Snapshot of the tree's change count; any later change makes this iterator throw.
		 */
		private int changeCount;

		// Invariant: currentNodeIndex <= ElementsTree.this.root.getSize()
		private int currentNodeIndex;
		private int nextElementIndex;

		/**
		 * Starts at the first element whose position is at or after the given position; past the
		 * last node hasNext is false.
		 */
		public Iterator(int position) {
			super();
			changeCount = ElementsTree.this.changeCount;
			currentNodeIndex = root.keyToIndex(position);
			if (currentNodeIndex < root.getSize()) {
				Node<T> node = root.indexToValue(currentNodeIndex);
				nextElementIndex = node.keyToIndex(root.rootToNodePos(currentNodeIndex, position));
				// Throws if the node holding the position has no element at or after it.
				Preconditions.checkElementIndex(nextElementIndex, node.getSize());
			}
		}

		protected final void checkValidity() {
			if (changeCount != ElementsTree.this.changeCount) {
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
			return currentNodeIndex < root.getSize();
		}

		@Override
		public T next() {
			checkValidity();
			Preconditions.checkElementIndex(currentNodeIndex, root.getSize());
			Node<T> node = root.indexToValue(currentNodeIndex);
			// node.getSize() > nextElementIndex
			T result = node.indexToValue(nextElementIndex);
			nextElementIndex++;
			// If we have iterated over all elements, go to another node
			if (nextElementIndex == node.getSize()) {
				currentNodeIndex++;
				nextElementIndex = 0;
			}
			return result;
		}

		@Override
		public boolean hasPrevious() {
			checkValidity();
			// A non-empty first node is taken to mean earlier elements exist when the cursor is
			// past node 0.
			return nextElementIndex > 0 || (currentNodeIndex > 0 && root.indexToValue(0).getSize() > 0);
		}

		@SuppressWarnings("unchecked")
		@Override
		public T previous() {
			checkValidity();
			if (nextElementIndex > 0) {
				nextElementIndex--;
				Node<T> node = root.indexToValue(currentNodeIndex);
				return (T) node.indexToValue(nextElementIndex);
			}
			// Stepping back lands on the last element of the previous node, which must not be
			// empty.
			if (currentNodeIndex > 0) {
				currentNodeIndex--;
				Node<T> node = root.indexToValue(currentNodeIndex);
				if (node.getSize() > 0) {
					nextElementIndex = node.getSize() - 1;
					return (T) node.indexToValue(nextElementIndex);
				}
				throw new RuntimeException();
			}
			throw new NoSuchElementException();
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
			if (currentNodeIndex >= root.getSize()) {
				throw new NoSuchElementException();
			}
			Node<T> node = root.indexToValue(currentNodeIndex);
			int rootRelPos = node.indexToKey(nextElementIndex);
			// Node keys are relative to the previous root key, so they are translated back to
			// absolute positions.
			return root.nodeToRootPos(currentNodeIndex, rootRelPos);
		}

	}

	/**
	 * The keys of the node n that i-th element are in <code>[keys[i-1], keys[i])</code>. An exception is the key at
	 * index 0 represents the key at position <code>Integer.MIN_VALUE</code>. The <code>keys[i-1]</code> is namely the
	 * maximum position in node <code>i-1</code>.
	 * 
	 * @param <T>
	 *            element type.
	 */
	protected static class Root<T extends Serializable> extends SortedVector<Node<T>> {

		private static final long serialVersionUID = 8219296788957755681L;

		public Root() {
			super();
			// Initially we should add at least one node.
			Node<T> node = new Node<T>();
			// The first key is set to minimal position.
			keys[0] = Integer.MIN_VALUE;
			values[0] = node;
			count = 1;
		}

		protected Root(int capacity) {
			super(capacity);
		}

		@Override
		protected int getGranularity() {
			return ROOT_GRANULARITY;
		}

		/**
		 * Deletes the positions in range [startPos, endPos-1].
		 * 
		 * @param startPos
		 *            start position.
		 * @param endPos
		 *            end position.
		 * @param adjustKeys
		 *            whether the following keys are moved left by the deleted length.
		 */
		public void deleteRange(int startPos, int endPos, boolean adjustKeys) {
			// Only this check guards the range here; callers also check startPos is non-negative.
			Preconditions.checkArgument(startPos <= endPos);
			final int delta = endPos - startPos;
			// The start and end position might lie in different nodes, we have
			// to handle this case by removing those nodes in the middle.
			int startNodeIndex = keyToIndex(startPos);
			final int endNodeIndex = keyToIndex(endPos);
			// Same node: removing elements and shifting that node's and later root keys is enough.
			if (startNodeIndex == endNodeIndex) {
				if (startNodeIndex < count) {
					Node<T> node = indexToValue(startNodeIndex);
					int startNodePos = node.keyToIndex(rootToNodePos(startNodeIndex, startPos));
					int endNodePos = node.keyToIndex(rootToNodePos(startNodeIndex, endPos));
					Preconditions.checkPositionIndexes(startNodePos, endNodePos, node.getSize());
					node.remove(startNodePos, endNodePos);
					if (adjustKeys) {
						node.decrementKeys(startNodePos, delta);
						decrementKeys(startNodeIndex, delta);
					}
				}
			} else if (startNodeIndex < endNodeIndex) {
				// Adjust key of start node.
				if (startNodeIndex >= count) {
					throw new RuntimeException();
				}
				Node<T> startNode = indexToValue(startNodeIndex);
				int startNodePos = startNode.keyToIndex(rootToNodePos(startNodeIndex, startPos));
				if (startNodePos >= startNode.getSize()) {
					throw new RuntimeException();
				}
				// The root position at which the positions of the end node start.
				int endPosRootRelative = nodeToRootPos(endNodeIndex, 0);
				// A partly kept start node keeps its head; its root key becomes its new largest
				// position and it is left out of the node removal.
				if (startNodePos > 0) {
					startNode.remove(startNodePos, startNode.getSize());
					// Set proper key into root node after deletion from startNode.
					keys[startNodeIndex] = nodeToRootPos(startNodeIndex, startNode.getMaxKey());
					startNodeIndex++;
				}
				if (endNodeIndex >= count) {
					// Node 0 is never removed, so the tree always keeps at least one node.
					if (startNodeIndex == 0) {
						// The first node is cleared but kept.
						Node<T> node = startNode;
						node.remove(0, node.getSize());
						keys[0] = Integer.MIN_VALUE;
						startNodeIndex++;
					}
				} else {
					Node<T> endNode = indexToValue(endNodeIndex);
					// The index of first element we have to keep.
					int keptElementNodePos = endNode.keyToIndex(endPos - endPosRootRelative);
					if (keptElementNodePos >= endNode.getSize()) {
						throw new RuntimeException();
					}
					// The offset between the base positions of the end node and the start node.
					int keptElementNumberNodeRelative = endPosRootRelative - nodeToRootPos(startNodeIndex, 0);
					// We delete the first elements in end node, they lie in the deleted range.
					endNode.remove(0, keptElementNodePos);
					// Rebase the keys of the kept elements in the end node onto the start node.
					if (!adjustKeys) {
						endNode.incrementKeys(0, keptElementNumberNodeRelative);
					} else {
						// With adjustKeys the rebase also pulls the kept elements left by the
						// deleted length.
						endNode.offsetKeys(0, keptElementNumberNodeRelative - delta);
					}
				}
				// Do the normal remove
				remove(startNodeIndex, endNodeIndex);
				if (adjustKeys) {
					decrementKeys(startNodeIndex, delta);
				}
			} else {
				throw new RuntimeException();
			}
			// Validate key property.
			if (startNodeIndex != count) {
				Node<T> node = indexToValue(startNodeIndex);
				int key = this.nodeToRootPos(startNodeIndex, node.getMaxKey());
				if (key != keys[startNodeIndex]) {
					throw new IllegalStateException();
				}

			}
		}

		/**
		 * Convert node relative position to root relative.
		 */
		public int nodeToRootPos(int nodeIndex, int nodePosition) {
			// Node 0 has no previous key, its positions are already absolute.
			return nodeIndex > 0 ? nodePosition + keys[nodeIndex - 1] : nodePosition;
		}

		/**
		 * Convert root relative position to node relative.
		 */
		public int rootToNodePos(int nodeIndex, int rootPosition) {
			return nodeIndex > 0 ? rootPosition - keys[nodeIndex - 1] : rootPosition;
		}

		public void setElement(T element, int position) {
			int n = count;
			if (n <= 0) {
				throw new IllegalStateException();
			}
			int index = keyToIndex(position);
			// Positions beyond every key go to the last node.
			if (index == n) {
				// Delegate to the last node, if it is the last position.
				index--;
			}
			Node<T> node = this.indexToValue(index);
			int nodePos = this.rootToNodePos(index, position);
			// Only a full node that lacks this exact position forces a new node; replacing an
			// existing position never splits.
			if (node.getSize() >= NODE_MAX_SIZE && !node.keyExists(nodePos)) {
				// If the node is full and the item are not in this node yet,
				// we should create a new node.
				int maxPos = this.getMaxKey();
				Node<T> newNode = null;
				// If the position lies after all existing positions, a single
				// new node is created for it, otherwise the full node is split.
				if (position <= maxPos) {
					// Here we have an effective split operation.
					int freeNodeIndex = index + 1;
					newNode = new Node<T>();
					// Make a empty entry.
					this.shift(freeNodeIndex, 1);
					// Undo the shift if the split fails.
					try {
						node.splitInsert(nodePos, element, newNode);
					} catch (Error e) {
						this.shift(freeNodeIndex + 1, -1);
						throw e;
					} catch (RuntimeException e) {
						this.shift(freeNodeIndex + 1, -1);
						throw e;
					}
					// Fill the entries of keys.
					this.keys[index] = this.nodeToRootPos(index, node.getMaxKey());
					this.values[freeNodeIndex] = newNode;
					// The new node's keys are relative to the left half's new maximum, set just
					// above.
					this.keys[freeNodeIndex] = this.nodeToRootPos(freeNodeIndex, newNode.getMaxKey());
				} else {
					// This is the branch when we try to add element to the end
					// of all elements, create a single key in this case.
					int freeNodeIndex = index + 1;
					if (freeNodeIndex != n) {
						throw new IllegalStateException();
					}
					// The count is held back until the new slot is filled.
					int count = this.shiftNoCountModification(freeNodeIndex, 1);
					newNode = new Node<T>();
					newNode.addValue(this.rootToNodePos(freeNodeIndex, position), element);
					this.values[freeNodeIndex] = newNode;
					this.keys[freeNodeIndex] = this.nodeToRootPos(freeNodeIndex, newNode.getMaxKey());
					this.count = count;
				}
			} else {
				// Otherwise we insert the element into the found node.
				node.set(nodePos, element);
				// The root key tracks the largest absolute position in the node, so it only grows
				// here.
				if (position > this.keys[index]) {
					this.keys[index] = position;
				}
			}
		}
	}

	/**
	 * A leaf node containing the actual elements.
	 */
	protected static class Node<T extends Serializable> extends SortedVector<T> {

		private static final long serialVersionUID = 4361218462743265838L;

		public Node() {
			super();
		}

		protected Node(int capacity) {
			super(capacity);
		}

		@Override
		protected int getGranularity() {
			return NODE_GRANULARITY;
		}

		/**
		 * Splits this node into two halves and inserts the element at the given
		 * position into the proper half.
		 * 
		 * @param position
		 *            node relative position of the element.
		 * @param element
		 *            the element to insert.
		 * @param rightNode
		 *            the node receiving the upper half.
		 */
		public void splitInsert(int position, T element, Node<T> rightNode) {
			// With fewer than two elements one half would be empty and splitKey would be
			// undefined.
			if (this.count <= 1) {
				throw new IllegalStateException("At least two element.");
			}
			int index = this.keyToIndex(position);

			// Example: count 512 gives 256 on the left and 256 on the right, split at the left
			// half's largest key.
			final int leftHalfCount = this.count >> 1;
			final int rightHalfCount = this.count - leftHalfCount;
			final int splitKey = this.keys[leftHalfCount - 1];

			// The element belongs in the upper half, which takes rightHalfCount + 1 slots.
			if (index >= leftHalfCount) {
				// The original node will be split into two sub-nodes, the lower
				// and the upper.
				// The lower one contains leftHalfCount element.

				int upperIndex = index - leftHalfCount;
				rightNode.shift(0, rightHalfCount + 1);
				// To the first insertion point of upper half
				for (int i = 0; i < upperIndex; i++) {
					// Right-node keys become relative to splitKey, the left node's new maximum.
					rightNode.keys[i] = this.keys[leftHalfCount + i] - splitKey;
				}
				System.arraycopy(this.values, leftHalfCount, rightNode.values, 0, upperIndex);

				// Insert element
				rightNode.keys[upperIndex] = position - splitKey;
				rightNode.values[upperIndex] = element;
				// To the last element
				for (int i = upperIndex; i < rightHalfCount; i++) {
					rightNode.keys[i + 1] = this.keys[i + leftHalfCount] - splitKey;
				}
				System.arraycopy(this.values, index, rightNode.values, upperIndex + 1, this.count - index);
				this.remove(leftHalfCount, this.count);
			} else {
				// The element belongs in the lower half; the upper half moves over unchanged and
				// the element is inserted into the left node.
				rightNode.shift(0, rightHalfCount);
				for (int i = 0; i < rightHalfCount; i++) {
					rightNode.keys[i] = this.keys[leftHalfCount + i] - splitKey;
				}
				System.arraycopy(this.values, leftHalfCount, rightNode.values, 0, rightHalfCount);
				// Remove dangling keys from the left node
				this.remove(leftHalfCount, this.count);
				// Re-insert
				this.shift(index, 1);
				this.keys[index] = position;
				this.values[index] = element;
			}
		}
	}

	@Override
	public void deletePositions(int startPosition, int endPosition) {
		Preconditions.checkArgument(startPosition >= 0, "start");
		Preconditions.checkArgument(endPosition >= startPosition, "end");
		changeCount++;
		root.deleteRange(startPosition, endPosition, true);
	}

	@SuppressWarnings("unchecked")
	@Override
	public T getElementAtPosition(int position) {
		Preconditions.checkArgument(position >= 0, "position");
		int index = root.keyToIndex(position);
		if (index < root.getSize()) {
			Node<T> node = root.indexToValue(index);
			int nodePos = root.rootToNodePos(index, position);
			// Returns the element stored at exactly this position; null when the position lies
			// past every node.
			return (T) node.keyToValue(nodePos);
		}
		return null;
	}

	@Override
	public int getExactPositionOfElement(int position) {
		Preconditions.checkArgument(position >= 0, "position");
		int index = root.keyToIndex(position);
		int rootRelPos = -1;
		if (index < root.getSize()) {
			Node<T> node = Preconditions.checkNotNull(root.indexToValue(index));
			int nodePos = node.keyToIndex(root.rootToNodePos(index, position));
			Preconditions.checkElementIndex(nodePos, node.getSize());
			int key = node.indexToKey(nodePos);
			rootRelPos = root.nodeToRootPos(index, key);
		}
		return rootRelPos;
	}

	@Override
	public IElementsTreeIterator<T> getIterator(int position) {
		Preconditions.checkArgument(position >= 0);
		return new Iterator(position);
	}

	@Override
	public int getNumElements(int startPosition, int endPosition) {
		Preconditions.checkArgument(startPosition >= 0, "start");
		Preconditions.checkArgument(endPosition >= startPosition, "end");
		int numElements = 0;
		int startNodeIndex = root.keyToIndex(startPosition);
		if (startNodeIndex < root.getSize()) {
			Node<T> startNode = Preconditions.checkNotNull(root.indexToValue(startNodeIndex));
			int endNodeIndex = root.keyToIndex(endPosition);
			if (endNodeIndex != startNodeIndex) {
				// The first node is special.
				int startNodePos = startNode.keyToIndex(root.rootToNodePos(startNodeIndex, startPosition));
				numElements = startNode.getSize() - startNodePos;
				// The middle complete nodes.
				for (int i = startNodeIndex + 1; i < endNodeIndex; i++) {
					Node<T> node = root.indexToValue(i);
					numElements += node.getSize();
				}
				// The last node is special too, if it exists.
				if (endNodeIndex < root.getSize()) {
					Node<T> endNode = Preconditions.checkNotNull(root.indexToValue(endNodeIndex));
					int endNodePos = endNode.keyToIndex(root.rootToNodePos(endNodeIndex, endPosition));
					numElements += endNodePos;
				}
			} else {
				// The easiest branch, the start and end is in the same node.
				int startNodePos = startNode.keyToIndex(root.rootToNodePos(startNodeIndex, startPosition));
				int endNodePos = startNode.keyToIndex(root.rootToNodePos(startNodeIndex, endPosition));
				numElements = endNodePos - startNodePos;
			}
		}
		return numElements;
	}

	@Override
	public int getPreviousElementPosition(int position) {
		Preconditions.checkArgument(position >= 0, "position");
		int index = root.keyToIndex(position);
		int rootRelPos = -1;
		boolean elementAtIndexExists = false;
		if (index < root.getSize()) {
			Node<T> node = Preconditions.checkNotNull(root.indexToValue(index));
			int nodePos = node.keyToIndex(root.rootToNodePos(index, position));
			Preconditions.checkElementIndex(nodePos, node.getSize());
			if (nodePos > 0) {
				// Go to previous element.
				int key = node.indexToKey(nodePos - 1);
				rootRelPos = root.nodeToRootPos(index, key);
				elementAtIndexExists = true;
			}
		}
		if (!elementAtIndexExists && index > 0 && root.indexToValue(index - 1).getSize() > 0) {
			rootRelPos = root.indexToKey(index - 1);
		}
		return rootRelPos;
	}

	@Override
	public boolean isEmpty() {
		// Relies on the first node holding elements whenever any later node does.
		return root.indexToValue(0).getSize() == 0;
	}

	@Override
	public void removeElements(int startPosition, int endPosition) {
		Preconditions.checkArgument(startPosition >= 0, "start");
		Preconditions.checkArgument(endPosition >= startPosition, "end");
		changeCount++;
		root.deleteRange(startPosition, endPosition, false);
	}

	@Override
	public void setElementAtPosition(T element, int position) {
		Preconditions.checkNotNull(element);
		Preconditions.checkArgument(position >= 0, "position");
		// A write at or after the current maximum position does not invalidate open iterators.
		if (position < root.getMaxKey()) {
			changeCount++;
		}
		root.setElement(element, position);
	}

	@Override
	public void shiftRight(int position, int delta) {
		Preconditions.checkArgument(position >= 0, "position");
		Preconditions.checkArgument(delta >= 0, "count");

		int index = root.keyToIndex(position);
		if (index < root.getSize()) {
			Node<T> node = Preconditions.checkNotNull(root.indexToValue(index));
			int nodeRelPos = node.keyToIndex(root.rootToNodePos(index, position));
			// Throws when no element in the node is at or after position.
			Preconditions.checkElementIndex(nodeRelPos, node.getSize());
			// Shift the keys in the node from this index by delta.
			node.incrementKeys(nodeRelPos, delta);
			// Shift the root keys from this node by delta.
			root.incrementKeys(index, delta);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// Format: node count, then per node its root key, element count and (key, element) pairs.
		int nNodes = root.getSize();
		out.writeInt(nNodes);
		for (int i = 0; i < nNodes; i++) {
			out.writeInt(root.indexToKey(i));
			Node<T> node = root.indexToValue(i);
			int nElements = node.getSize();
			out.writeInt(nElements);
			for (int j = 0; j < nElements; j++) {
				out.writeInt(node.indexToKey(j));
				out.writeObject(node.indexToValue(j));
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Rebuilds the root from the stream; keys are added in the order written, so they must
		// already be sorted.
		int nNodes = in.readInt();
		Root<T> newRoot = new Root<T>(nNodes);
		for (int i = 0; i < nNodes; i++) {
			int nodeKey = in.readInt();
			int nElements = in.readInt();
			Node<T> newNode = new Node<T>(nElements);
			for (int j = 0; j < nElements; j++) {
				int elemKey = in.readInt();
				T elem = (T) in.readObject();
				newNode.addValue(elemKey, elem);
			}
			newRoot.addValue(nodeKey, newNode);
		}
		this.root = newRoot;
	}

	@Override
	public String toString() {
		final StringBuilder b = new StringBuilder();
		final Root<T> root = this.root;
		// Lists the keys of the first leaf node.
		final int[] keys = ((SortedVector<?>) root.values[0]).keys;
		for (int i = 0; i < keys.length; i++) {
			b.append("index ");
			b.append(i);
			b.append(" = ");
			b.append(keys[i]);
			b.append("\n");
		}
		return b.toString();
	}
}
