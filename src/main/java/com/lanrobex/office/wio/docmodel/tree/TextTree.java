/*
 * Keeps a document's text as a two-level piece table. The tree holds text nodes, and each node
 * holds pieces that point at ranges of the content provider's original or edited store; in both
 * the tree and each node, slot 0 is a dummy and ends[i] is the cumulative text end of slot i.
 * appendText loads original content by filling the last piece and then adding new pieces. After
 * the first insertText or deleteText, editState blocks further appends, and edits add pieces that
 * point at the edited store. Edits either change one node in place, split a full node, or rebuild
 * the affected nodes through prepareNodes and replaceNodes. Consecutive edits are merged into the
 * undo command passed as barrier, and TextTreeCharSequence reads ranges lazily through a cursor.
 */
package com.lanrobex.office.wio.docmodel.tree;

import android.text.GetChars;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.ITextContent;
import com.lanrobex.office.wio.docmodel.ITextTree;
import com.lanrobex.office.wio.docmodel.cmd.TextTreeDeleteTextUndoCommand;
import com.lanrobex.office.wio.docmodel.cmd.TextTreeInsertTextUndoCommand;
import com.lanrobex.tempFiles.TempFilesPackage;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Vector;

import junit.framework.Assert;

import com.google.common.base.Preconditions;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class TextTree extends TextNodeBase<TextNode> implements ITextTree {
	private static final long serialVersionUID = 7620059296894318333L;
	/**
	 * Upper bound on characters per piece; text is cut at this size, so 1200 appended characters
	 * become pieces of 512, 512 and 176.
	 */
	private static final int PIECE_SIZE = 512;
	private static final int GRANULARITY = 64;
	/**
	 * Supplies the original and edited content stores that pieces point into.
	 */
	private TextContentProvider text;
	/**
	 * Set by the first insert or delete; appendText then fails its state check, because extending
	 * the last piece assumes pieces still cover the original content in order.
	 */
	private boolean editState;

	@Override
	protected TextNode[] allocArray(int length) {
		return new TextNode[length];
	}

	@Override
	protected int getGranularity() {
		return GRANULARITY;
	}

	@Override
	protected int getMaxSize() {
		return Integer.MAX_VALUE;
	}

	public TextTree(TempFilesPackage pakage, String ext_, boolean mround)
			throws IOException {
		super();
		text = new TextContentProvider(pakage, ext_, mround);
		editState = false;
		// The tree starts with one empty node after the dummy slot, so appendPiece always finds a
		// node at nodes[size - 1].
		appendObjectDirect(createTextNode());
	}

	@Override
	public void check() {
		super.check();
		// Starts at 1 to skip the dummy slot.
		for (int i = 1; i < this.size; i++) {
			nodes[i].check();
		}
	}

	private TextNode createTextNode() {
		TextNode textNode = new TextNode();
		// nodes[0] is dummy.
		return textNode;
	}

	/**
	 * No characters are copied here; the returned sequence reads pieces when it is accessed.
	 */
	public CharSequence getText(int startPosition, int length) {
		CharSequence charSequence = new TextTreeCharSequence(startPosition,
				length);
		return charSequence;
	}

	public void appendText(CharSequence text) {
		Preconditions.checkArgument(text.length() != 0);
		Preconditions.checkState(!editState);

		// The store's length before appending is the offset where the new characters begin, and
		// new pieces point from there.
		ITextContent originalContent = this.text.getOriginalContent();
		int textLength = originalContent.getTextLength();
		originalContent.appendText(text);
		int textLengthAdded = text.length();
		int p = 0;

		// Handle the last piece.
		{
			TextPiece textPiece = getLastTextPiece();
			// Example: the last piece holds 488 characters and 600 are appended, so 24 extend it
			// in place, and the loop below adds a 512-character piece at offset +24 and a
			// 64-character piece after it.
			if (textPiece != null) {
				// There is a last piece, try to fill it to full
				int sizeToFillLastPiece = PIECE_SIZE - textPiece.getTextLength();
				sizeToFillLastPiece = Math.min(textLengthAdded, sizeToFillLastPiece);
				// Fill the last piece.
				synchronized (this) {
					// The piece length, the node's last end and the tree's last end must grow by
					// the same amount, or position lookups drift.
					textPiece.incrementLength(sizeToFillLastPiece);
					nodes[size - 1].incrementLastLength(sizeToFillLastPiece);
					ends[size - 1] += sizeToFillLastPiece;
				}
				textLength += sizeToFillLastPiece;
				p += sizeToFillLastPiece;
			}
		}

		while (p < textLengthAdded) {
			// Split the text to pieces
			int sizeToAppend = textLengthAdded - p;
			int pieceSize = Math.min(PIECE_SIZE, sizeToAppend);
			TextPiece piece = new TextPiece(originalContent, textLength,
					pieceSize);
			textLength += pieceSize;
			p += pieceSize;
			appendPiece(piece);
		}
	}

	@Nullable
	private TextPiece getLastTextPiece() {
		// Returns null when there is no node or the last node holds no entries, in which case
		// appendText skips the fill step.
		if (size == 0) {
			return null;
		}
		TextNode lastNode = nodes[size - 1];
		if (lastNode.size == 0) {
			return null;
		}
		return lastNode.nodes[lastNode.size - 1];
	}

	private synchronized void appendPiece(TextPiece piece) {
		TextNode lastNode = nodes[size - 1];
		// A full last node is not extended; a fresh node is appended, and nodes[size - 1] below
		// then refers to it.
		if (lastNode.isAtSplitPoint()) {
			lastNode = createTextNode();
			this.appendObject(lastNode);
			// nodes[size - 1] is probably to be different after this.
		}

		lastNode.appendObject(piece);
		ends[size - 1] += piece.getTextLength();
	}

	@Nonnull
	public TextTreeInsertTextUndoCommand insertText(int pos, CharSequence text, UndoCommand barrier) {
		Preconditions.checkArgument(text.length() != 0);
		editState = true;
		TextPiece[] pieces;
		int length = text.length();
		if (TextTreeInsertTextUndoCommand.class.isInstance(barrier)) {
			TextTreeInsertTextUndoCommand cmd = (TextTreeInsertTextUndoCommand) barrier;
			// The merge path accepts at most one piece's worth of text.
			Preconditions.checkState(length <= PIECE_SIZE);
			Preconditions.checkState(cmd.checkForContinuance(pos));

			ITextContent textContent = this.text.getEditedContent();
			int textLength = textContent.getTextLength();
			textContent.appendText(text);

			// The piece holding the character just before pos; if it still has room, its length
			// grows instead of adding a piece, so inserting 12 characters after a 500-character
			// piece merges, while 13 would create a new piece.
			TextPiece lastPiece = findPieceByPos(pos - 1);
			if (lastPiece.getTextLength() + length <= PIECE_SIZE) {
				// We are able to merge it with last piece.
				continuallyInsertText(pos, length, cmd);
			} else {
				// We have to create new piece for it.
				TextPiece piece = new TextPiece(textContent, textLength, length);
				continuallyInsertPiece(pos, piece, cmd);
			}

			return cmd;
		} else {
			pieces = preparePiecesArray(text);

			return insertText(pos, length, pieces);
		}
	}

	private TextPiece[] preparePiecesArray(CharSequence text) {
		TextPiece[] pieces;
		// Rounds up, so 1025 characters need (1025 + 511) / 512 = 3 pieces of 512, 512 and 1.
		pieces = new TextPiece[(text.length() + PIECE_SIZE - 1) / PIECE_SIZE];
		ITextContent textContent;
		textContent = this.text.getEditedContent();
		int textLength = textContent.getTextLength();
		textContent.appendText(text);

		int length = text.length();

		for (int i = 0; i < pieces.length; i++) {
			int size = Math.min(PIECE_SIZE, length);
			pieces[i] = new TextPiece(textContent, textLength, size);
			textLength += size;
			length -= size;
		}
		return pieces;
	}

	private TextTreeInsertTextUndoCommand insertText(int pos, int length,
			TextPiece[] pieces) {
		doInsertText(pos, length, pieces);
		return new TextTreeInsertTextUndoCommand(this, pos, length);
	}

	private void doInsertText(int pos, int length, TextPiece[] pieces) {
		// Find the position
		int objectIndexByPosition;
		// Looking up pos - 1 puts an insertion at a node boundary at the end of the earlier node;
		// pos 0 uses the first real node, index 1.
		if (pos == 0) {
			objectIndexByPosition = 1;
		} else {
			objectIndexByPosition = findObjectIndexByPosition(pos - 1);
		}
		TextNode textNode = this.nodes[objectIndexByPosition];
		int pos_internal = pos - this.ends[objectIndexByPosition - 1];

		// If the pieces fit into the node's free space they are spliced in directly; otherwise the
		// node is cut at the insertion point and rebuilt with the pieces between its two halves.
		if (pieces.length < textNode.getMaxFreeSpace()) {
			textNode.insertPieces(pos_internal, length, pieces);

			// Adds length to the tree ends from this node onward.
			incrementEnds(objectIndexByPosition, length);
		} else {
			TextNode left = textNode.getLeft(pos_internal);
			TextNode right = textNode.getRight(pos_internal);
			Vector<TextNode> textNodes = prepareNodes(left, pieces, right);
			this.replaceNodes(objectIndexByPosition, 1, textNodes, length);
		}
	}

	/**
	 * Spreads the left part's pieces, the new pieces and the right part's pieces over as few nodes
	 * as needed. Example with room for 10 pieces per node and 25 pieces in total: pieceCount = (25
	 * + 9) / 10 = 3 and step = (24 + 3) / 3 = 9.
	 */
	private Vector<TextNode> prepareNodes(@Nullable TextNode left,
			@Nonnull TextPiece[] pieces, @Nullable TextNode right) {
		Vector<TextNode> vector = new Vector<TextNode>();
		TextNode textNode = createTextNode();
		vector.add(textNode);
		int totalSize = pieces.length;
		if (left != null) {
			// The minus one discounts the dummy slot of each part.
			totalSize += left.size - 1;
		}
		if (right != null) {
			totalSize += right.size - 1;
		}
		Preconditions.checkState(totalSize > 0);

		int maxFreeSpace = textNode.getMaxSize();
		maxFreeSpace--; // Slot 0 is a dummy.

		int pieceCount = (totalSize + maxFreeSpace - 1) / maxFreeSpace;
		int step = (totalSize - 1 + pieceCount) / pieceCount;

		if (left != null) {
			// Offset 1 skips the dummy slot of an existing node; the raw pieces array starts at 0.
			appendPiecesToVector(vector, left.nodes, 1, left.size, step);
		}
		appendPiecesToVector(vector, pieces, 0, pieces.length, step);
		if (right != null) {
			appendPiecesToVector(vector, right.nodes, 1, right.size, step);
		}

		return vector;
	}

	/**
	 * Continues filling the vector's last node before starting new ones. pos advances by the count
	 * appendObjects reports, which can be less than requested, and a new node is added only while
	 * input remains.
	 */
	private void appendPiecesToVector(Vector<TextNode> vector, TextPiece[] pieces,
			int offset, int size, int step) {
		int pos = offset;
		TextNode textNode = vector.lastElement();
		while (true) {
			int appendObjects = textNode.appendObjects(pieces, pos, Math.min(
					size - pos, step));
			pos += appendObjects;
			if (pos >= size) {
				break;
			}
			textNode = createTextNode();
			vector.add(textNode);
		}
	}

	/**
	 * Replaces selectionLength nodes starting at startPos with the given nodes, moving the later
	 * slots by the difference in node count.
	 */
	private void replaceNodes(int startPos, int selectionLength,
			Vector<TextNode> nodes, int textLength) {
		Preconditions.checkArgument(textLength > 0, "Diff Length : %s",
				textLength);
		Preconditions.checkPositionIndex(startPos, size,
				"Start node index");
		Preconditions.checkArgument(selectionLength > 0
				&& startPos + selectionLength <= size);

		int shift = nodes.size() - selectionLength;
		if (shift >= 0) {
			// Example: replacing one node with three needs two free slots, so the arrays grow
			// until they are there.
			while (getFreeSpace() < shift) {
				growArrays();
			}
			shiftObjectsRight(startPos + selectionLength, shift, textLength);
		} else {
			Preconditions.checkArgument(textLength >= 0);
			shiftObjectsLeft(startPos + selectionLength, -shift, -textLength);
		}
		for (int i = 0, idx = startPos; i < nodes.size(); i++, idx++) {
			TextNode textNode = nodes.elementAt(i);
			// The new nodes' ends are rebuilt one after another from the end of the slot before
			// them.
			ends[idx] = ends[idx - 1] + textNode.getTextLength();
			this.nodes[idx] = textNode;
		}
		size += shift;
	}

	// Optimization for TextTreeInsertTextUndoCommand
	private void continuallyInsertText(int pos, int size,
			TextTreeInsertTextUndoCommand barrier) {
		Preconditions.checkArgument(size != 0);
		Preconditions.checkArgument(pos != 0);

		int index = findObjectIndexByPosition(pos - 1);
		TextNode textNode = this.nodes[index];
		int pos_int = pos - this.ends[index - 1];
		Preconditions.checkState(pos_int != 0);
		int insertIndex = textNode.findObjectIndexByPosition(pos_int - 1);
		textNode.nodes[insertIndex].incrementLength(size);

		textNode.incrementEnds(insertIndex, size);
		incrementEnds(index, size);

		barrier.incrementLength(size);
	}

	private void continuallyInsertPiece(int pos, TextPiece piece,
			TextTreeInsertTextUndoCommand barrier) {
		int size = piece.getTextLength();
		Assert.assertTrue(pos != 0 && size != 0);

		int index = findObjectIndexByPosition(pos - 1);
		TextNode textNode = this.nodes[index];
		int pos_int = pos - this.ends[index - 1];

		// A full node is split first. If the insertion offset lies beyond the left half's text,
		// the right half is used: for a 1000-character node split 600/400, offset 700 moves to the
		// next node at offset 100.
		if (textNode.isFull()) {
			balanceNode(index);
			if (pos_int > this.nodes[index].getTextLength()) {
				index++;
			}
			textNode = this.nodes[index];
			pos_int = pos - this.ends[index - 1];
		}

		// At the node's end the lookup gives the last piece, so the new piece is appended.
		if (pos_int == textNode.getTextLength()) {
			textNode.appendObject(piece);
		} else {
			textNode.insertPieceAt(piece, textNode.findObjectIndexByPosition(pos_int));
		}

		incrementEnds(index, size);

		barrier.incrementLength(size);
	}

	/**
	 * A delete that continues the previous delete command is merged into it so one undo restores
	 * both.
	 */
	public TextTreeDeleteTextUndoCommand deleteText(int pos, int length, UndoCommand barrier) {
		editState = true;
		if (TextTreeDeleteTextUndoCommand.class.isInstance(barrier)) {
			TextTreeDeleteTextUndoCommand cmd = (TextTreeDeleteTextUndoCommand) barrier;
			Preconditions.checkState(cmd.checkContinuance(pos, length));
			TextTreeDeleteTextUndoCommand deleteCmd = doDeleteText(pos, length);
			cmd.mergeWith(deleteCmd);
			return cmd;
		}
		return doDeleteText(pos, length);
	}

	public TextTreeDeleteTextUndoCommand doDeleteText(int pos, int length) {
		// Check if the pos and length is valid.
		Preconditions.checkArgument(pos >= 0);
		Preconditions.checkArgument(pos + length <= getTextLength());
		Preconditions.checkArgument(length > 0);

		int objectIndexByPosition = findObjectIndexByPosition(pos);
		// A full node is split first, because a cut inside a piece may need an extra slot; pos
		// then lies in whichever half its end covers.
		if (this.nodes[objectIndexByPosition].isFull()) {
			balanceNode(objectIndexByPosition);
			if (pos >= this.ends[objectIndexByPosition]) {
				objectIndexByPosition += 1;
			}
			TextNode textNode = this.nodes[objectIndexByPosition];
		}

		TextTreeDeleteTextUndoCommand cmd = new TextTreeDeleteTextUndoCommand(
				this, pos, length);

		{
			// The start of the first affected piece is recorded so the command knows where its
			// saved pieces begin.
			int startPiecePos = getPieceStart(objectIndexByPosition, pos);
			cmd.setStartReplacePosition(startPiecePos);

			TextNode textNode = this.nodes[objectIndexByPosition];
			int dci_i = textNode.findObjectIndexByPosition(pos
					- this.ends[objectIndexByPosition - 1]);
			TextPiece piece;
			// How far the deletion runs past the first piece's end. For a piece starting at 100
			// with 50 characters, deleting 40 from 130 gives (30 + 40) - 50 = 20, so following
			// pieces are also recorded.
			int toCut = (pos - startPiecePos + length) - textNode.nodes[dci_i].getTextLength();
			{
				piece = textNode.nodes[dci_i];
				cmd.add(piece);
			}

			int node_index = objectIndexByPosition;
			while (toCut > 0) {
				++dci_i;
				// Crossing into the next node restarts at index 1, past its dummy.
				if (dci_i >= textNode.size) {
					++node_index;
					Preconditions.checkState(node_index < this.size);

					textNode = this.nodes[node_index];
					dci_i = 1;
				}
				piece = textNode.nodes[dci_i];
				cmd.add(piece);
				toCut -= piece.getTextLength();
			}

			// Pieces are captured before the tree is changed, since deletion shortens or removes
			// them.
			deleteTextFromTree(pos, objectIndexByPosition, length);

		}
		return cmd;
	}

	/**
	 * Needs a full node and a tree with a free slot. The later slots move right by one;
	 * ends[node_index + 1] then keeps the old end, which is correct because both halves together
	 * cover the same text.
	 */
	private void balanceNode(int node_index) {
		TextNode node = this.nodes[node_index];
		Preconditions.checkState(node.isFull());
		Preconditions.checkState(!this.isFull());
		growArraysIfNeeded();
		TextNode p[] = node.splitEqual();
		for (int i = this.size - 1; i >= node_index; i--) {
			this.ends[i + 1] = this.ends[i];
			this.nodes[i + 1] = this.nodes[i];
		}
		this.nodes[node_index] = p[0];
		this.nodes[node_index + 1] = p[1];
		this.ends[node_index] = this.ends[node_index - 1]
				+ p[0].getTextLength();
		this.size++;
	}

	/**
	 * Absolute start of the piece containing pos: the node's start plus the piece's start inside
	 * the node.
	 */
	private int getPieceStart(int node_index, int pos) {
		Preconditions.checkArgument(pos >= this.ends[node_index - 1]
				&& pos < this.ends[node_index]);
		Preconditions.checkPositionIndex(node_index, size);
		TextNode textNode = this.nodes[node_index];
		int start = this.ends[node_index - 1];
		int pos_i = pos - start;
		int index = textNode.findObjectIndexByPosition(pos_i);
		int pieceStart = textNode.ends[index - 1] + start;
		return pieceStart;
	}

	private void deleteTextFromTree(int pos, int node_index, int length) {
		// Delete text node by node.
		// current is the left bound of the remaining deletion block,
		// and remaining is the length still to delete.
		int current = pos;
		int index = node_index;
		int remaining = length;
		int to_shift = 0;
		while (remaining > 0) {
			// Each pass takes l characters from one node: a whole node is only counted for
			// removal, and a part is cut inside the node. Example with node ends 100, 200, 300 and
			// 200 characters deleted from 50: 50 from node 1, all of node 2, then 50 from node 3.
			int pos_int = current - this.ends[index - 1];
			TextNode textNode;
			int l = Math.min(this.ends[index] - current, remaining);
			if (l == this.ends[index] - this.ends[index - 1]) {
				// Whole node should be deleted.
				to_shift++;
			} else {
				// Only part of the node should be deleted.
				textNode = this.nodes[index];
				// Cutting out the middle of a piece may leave two pieces, so the node needs a free
				// slot.
				if (textNode.getFreeSpace() < 1) {
					Preconditions.checkState(!textNode.isFull());
					textNode.growArrays();
				}
				textNode.deleteText(pos_int, l);
			}

			current += l;
			remaining -= l;
			index++;
		}

		// When the deletion starts inside a node and runs to its end, that node now ends at pos
		// and is stepped over, so whole-node removal starts after it; in the example above ends[1]
		// becomes 50 and node 2 is removed.
		if (this.ends[node_index - 1] != pos) {
			if (pos + length >= this.ends[node_index]) {
				this.ends[node_index] = pos;
				node_index++;
			}
		}

		if (to_shift > 0) {
			shiftObjectsLeft(node_index + to_shift, to_shift, length);
			size -= to_shift;
		} else {
			// Subtract the deleted length from the following ends.
			incrementEnds(node_index, -length);
		}
	}

	/**
	 * A non-positive length means a plain insertion of the pieces; otherwise the range is
	 * replaced. size is the text length the pieces carry.
	 */
	public void replaceText(int pos, int length, int size,
			Vector<TextPiece> pieces) {
		Preconditions.checkArgument(pieces.size() > 0);
		TextPiece[] array = new TextPiece[pieces.size()];
		pieces.toArray(array);

		if (length <= 0) {
			this.doInsertText(pos, size, array);
		} else {
			this.doReplaceText(pos, length, size, array);
		}
	}

	public void deleteTextFromTree(int pos, int length) {
		// An out-of-range request is ignored without an error.
		if (pos < 0 || pos + length > this.getTextLength()) {
			return;
		}
		deleteTextFromTree(pos, findObjectIndexByPosition(pos), length);
	}

	protected void doReplaceText(int pos, int length, int size,
			TextPiece[] pieces) {
		// Keeps the text before pos in the first node and after pos + length in the last node, and
		// rebuilds every node between them around the new pieces; the end is looked up at pos - 1
		// so a range ending on a node boundary stays in that node.
		int objectIndexByPosition = findObjectIndexByPosition(pos);
		TextNode textNode = this.nodes[objectIndexByPosition];
		int pos_int_from = pos - this.ends[objectIndexByPosition - 1];

		pos = pos + length;
		int pos_index_to = findObjectIndexByPosition(pos - 1);
		TextNode textNode2 = this.nodes[pos_index_to];
		int pos_int_to = pos - this.ends[pos_index_to - 1];

		TextNode insert_from = textNode.getLeft(pos_int_from);
		TextNode insert_to = textNode2.getRight(pos_int_to);

		Vector<TextNode> nodes = this.prepareNodes(insert_from, pieces, insert_to);
		this.replaceNodes(objectIndexByPosition, pos_index_to + 1
				- objectIndexByPosition, nodes, size);
	}

	protected TextPiece findPieceByPos(int pos) {
		int objectIndexByPosition = findObjectIndexByPosition(pos);
		TextNode textNode = nodes[objectIndexByPosition];

		pos = pos - this.ends[objectIndexByPosition - 1];
		return textNode.findObjectByPosition(pos);
	}

	public void setTempFilePackage(TempFilesPackage pakage, String ext_,
			boolean mround) throws IOException {

		if (this.text != null) {
			this.text.setTempFilesPackage(pakage, ext_, mround);
		}
	}

	/**
	 * A cursor of node index, piece index and offset makes sequential reads cheap; any jump falls
	 * back to findPosition, which does a tree lookup and a node lookup.
	 */
	private class TextTreeCharSequence implements GetChars {
		private int seqStart;
		private int seqLength;
		private int currentNodeIndex;
		private int currentPieceIndex;
		private TextPiece currentPiece;
		private int currentPos;
		private int currentPieceOffset;

		public TextTreeCharSequence(int startPosition, int length) {
			Preconditions.checkPositionIndex(startPosition, getTextLength(),
					"Text offset");
			Preconditions.checkArgument(length >= 0);
			Preconditions.checkArgument(startPosition + length <= getTextLength());
			seqStart = startPosition;
			seqLength = Math.min(length, getTextLength() - startPosition);

			findPosition(0);
		}

		/**
		 * Example: a node starting at 1000 whose piece starts 20 into the node gives offset 10 for
		 * tree position 1030.
		 */
		private void findPosition(int pos) {
			currentPos = pos;
			int posInTree = pos + seqStart;
			currentNodeIndex = findObjectIndexByPosition(posInTree);
			TextNode textNode = nodes[currentNodeIndex];
			currentPieceIndex = textNode
					.findObjectIndexByPosition(posInTree
							- ends[currentNodeIndex - 1]);
			currentPiece = textNode.nodes[currentPieceIndex];
			currentPieceOffset = pos + seqStart - ends[currentNodeIndex - 1]
					- textNode.ends[currentPieceIndex - 1];
		}

		private void updatePiece() {
			// The cursor only advances while characters remain, so reaching the end never steps
			// past the last node.
			if (currentPos < seqLength) {
				currentPieceIndex++;
				currentPieceOffset = 0;
				// Running off the node's last piece moves to the next node at index 1.
				if (currentPieceIndex == nodes[currentNodeIndex].size) {
					updateNode();
				} else {
					currentPiece = nodes[currentNodeIndex].nodes[currentPieceIndex];
				}

			}
		}

		private void updateNode() {
			currentNodeIndex++;
			currentPieceIndex = 1;
			currentPieceOffset = 0;
			currentPiece = nodes[currentNodeIndex].nodes[currentPieceIndex];
		}

		public int length() {
			return seqLength;
		}

		@Override
		public char charAt(int index) {
			Preconditions.checkPositionIndex(index, seqLength, "Char index");
			// Any read other than the next character re-seeks.
			if (currentPos != index) {
				findPosition(index);
			}

			char c = currentPiece.charAt(currentPieceOffset);
			currentPieceOffset++;
			currentPos++;
			if (currentPieceOffset == currentPiece.getTextLength()) {
				updatePiece();
			}

			return c;
		}

		@Override
		public CharSequence subSequence(int start, int end) {
			Preconditions.checkPositionIndexes(start, end, seqLength);
			return new TextTreeCharSequence(seqStart + start, end - start);
		}

		@Override
		public void getChars(int srcBegin, int srcEnd, char[] dst, int dstBegin) {
			Preconditions.checkArgument(dst.length - dstBegin >= srcEnd
					- srcBegin);
			Preconditions.checkPositionIndexes(srcBegin, srcEnd, seqLength);

			if (currentPos != srcBegin) {
				findPosition(srcBegin);
			}

			int position = srcBegin;
			// Copies whole runs of a piece at a time rather than character by character.
			while (position < srcEnd) {
				int currentTransfer = Math.min(srcEnd - position,
						currentPiece.getTextLength() - currentPieceOffset);
				currentPiece.getChars(currentPieceOffset, currentPieceOffset
						+ currentTransfer, dst, dstBegin);
				currentPieceOffset += currentTransfer;
				currentPos += currentTransfer;
				position += currentTransfer;
				dstBegin += currentTransfer;
				if (currentPieceOffset == currentPiece.getTextLength()) {
					updatePiece();
				}
			}
		}
		
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder(seqLength);
			// Always reads from the start and leaves the cursor at the end.
			if (currentPos != 0) {
				findPosition(0);
			}
			while (currentPos < seqLength) {
				TextPiece piece = currentPiece;
				int pieceStringLength = Math.min(piece.getTextLength() - currentPieceOffset, seqLength - currentPos);
				String substring = piece.getString(currentPieceOffset, currentPieceOffset + pieceStringLength);
				sb.append(substring);
				currentPieceOffset += pieceStringLength;
				currentPos += pieceStringLength;
				if (currentPieceOffset == piece.getTextLength()) {
					updatePiece();
				}
			}
			return sb.toString();
		}
	}

	/**
	 * Debug dump, one line per node with its start and end positions followed by the node.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i < size; i++) {
			sb.append('{');
			sb.append(ends[i - 1]);
			sb.append(',');
			sb.append(ends[i]);
			sb.append('}');
			sb.append(nodes[i]);
			sb.append('\n');
		}
		return sb.toString();
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		// The content provider is flushed before the fields are written.
		text.flush();
		out.defaultWriteObject();
	}
}
