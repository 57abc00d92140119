/*
 * Stores text as a two-level tree. The tree holds an array of nodes, each node holds an array of
 * pieces, and each piece refers to a span (offset and length) of a text content taken from the
 * content provider. Edits therefore rearrange piece references instead of copying characters. Both
 * levels keep cumulative end offsets in ends, and entries are addressed from index 1, so ends[i -
 * 1] is where entry i begins. Appended text is written to the original content and inserted text
 * to the edited content. Insertions and deletions return undo commands, and a passed-in command of
 * the same kind is extended when the new edit continues it; reads go through a cursor-based char
 * sequence view.
 */
package com.lanrobex.office.powerpoint.model.text;

import android.text.GetChars;

import com.lanrobex.office.powerpoint.command.Command;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Vector;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkPositionIndex;
import static com.google.common.base.Preconditions.checkPositionIndexes;
import static com.google.common.base.Preconditions.checkState;

public class TextTree extends TextNodeBase<TextNode> implements ITextTree{
	private static final long serialVersionUID = -941767502102427885L;
	
	@Override
	public String toString(){
		StringBuilder sb=new StringBuilder("-----TextTree------\n");
		for(int i=1;i<size;i++){
			TextNode textNode=nodes[i];
			sb.append("TextNode "+i+" "+ends[i]+"\n");
			for(int j=1;j<textNode.size;j++){
				TextPiece textPiece=textNode.nodes[j];
				sb.append("TextPiece "+j+" "+textNode.ends[j]+" "+textPiece.getString(0, textPiece.length)+"\n");
			}
		}
		return sb.toString();
	}
	
	// Largest number of characters held by a single piece
	private static final int MAX_PIECE_SIZE = 512;

	/**
	 * Source of the original content that appendText writes to and of the edited content that
	 * insertions write to; it is flushed before serialization.
	 */
	protected TextContentProvider textContentProvider;

	/**
	 * The provider is created first, and it may throw IOException; then one empty node is added
	 * for appends to fill.
	 */
	public TextTree(final String file, boolean readOnly) throws IOException {
		textContentProvider = new TextContentProvider(file, readOnly);
		appendNode(createTextNode());
	}

	@Override
	protected int getGranularity() {
		return 2;
	}

	@Override
	protected TextNode[] allocArray(int capacity) {
		checkArgument(capacity <= getMaxSize());
		return new TextNode[capacity];
	}
	
	@Override
	protected int getMaxSize() {
		return Integer.MAX_VALUE;
	}

	@Override
	public CharSequence getText(int start, int length) {
		return new TextTreeCharSequence(start, length);
	}

	@Override
	public void appendText(CharSequence text) {
		checkArgument(text.length() != 0);

		ITextContent textContent = textContentProvider.getOriginalContent();
		int pos = textContent.getTextLength();
		textContent.appendText(text);
		int textSize = text.length();
		int sizeAppended = 0;

		// Fill up the last piece first, then append new pieces
		TextPiece lastPiece = getLastTextPiece();
		if (lastPiece != null) {
			int newWritenLength = Math.min(MAX_PIECE_SIZE
					- lastPiece.getTextLength(), textSize);

			// The piece length, its node's last end and the tree's last end are changed together
			// under the lock that getTextLength also takes, so a reader never sees them disagree.
			synchronized (this) {
				lastPiece.incrementLength(newWritenLength);
				nodes[size - 1].incrementLastLength(newWritenLength);
				ends[size - 1] += newWritenLength;
				pos += newWritenLength;
				sizeAppended += newWritenLength;
			}
		}

		// Each new piece starts in the content where the previous one ended; 1100 remaining chars
		// become pieces of 512, 512 and 76.
		while (sizeAppended < textSize) {
			int newWritenLength = Math.min(MAX_PIECE_SIZE, textSize
					- sizeAppended);
			TextPiece pieceToAppend = new TextPiece(textContent, pos,
					newWritenLength);
			pos += newWritenLength;
			sizeAppended += newWritenLength;

			appendPiece(pieceToAppend);
		}
	}

	@Override
	public Command deleteText(int start, int length, Command c) {
		if (c != null && c instanceof TextTreeDeleteTextCommand) {
			TextTreeDeleteTextCommand cmd = (TextTreeDeleteTextCommand) c;
			checkState(cmd.checkContinuance(start, length));
			cmd.mergeWith(doDeleteText(start, length));
			return cmd;
		} else {
			return doDeleteText(start, length);
		}
	}

	protected void replaceText(int start, int length, int oldLength,
			Vector<TextPiece> text) {
		checkArgument(text.size() > 0);

		TextPiece[] pieces = new TextPiece[text.size()];
		text.toArray(pieces);

		if (length <= 0) {
			doInsertText(start, oldLength, pieces);
		} else {
			doReplaceText(start, length, oldLength, pieces);
		}
	}

	@Override
	public int getTextLength() {
		synchronized (this) {
			return ends[size - 1];
		}
	}

	/**
	 * The command keeps only start and length, and its undo deletes that range again.
	 */
	protected Command insertText(int start, int length, TextPiece[] insertPieces) {
		TextTreeInsertTextCommand cmd = new TextTreeInsertTextCommand(this,
				start, length);
		doInsertText(start, length, insertPieces);
		return cmd;
	}

	@Override
	public Command insertText(int start, CharSequence content, Command c) {
		checkArgument(content.length() != 0);

		if (c != null && c instanceof TextTreeInsertTextCommand) {
			TextTreeInsertTextCommand cmd = (TextTreeInsertTextCommand) c;
			checkState(cmd.checkForContinuance(start));

			ITextContent textContent = textContentProvider
					.getEditedContent();
			int pos = textContent.getTextLength();
			textContent.appendText(content);

			// Piece holding the char just before start; a 510-char piece plus 3 new chars gives
			// 513, so the new-piece branch is taken.
			TextPiece piece = findPieceByPos(start - 1);
			if (piece.getTextLength() + content.length() <= MAX_PIECE_SIZE) {
				continuallyInsertText(start, content.length(), cmd);
			} else {
				checkState(content.length() <= MAX_PIECE_SIZE);
				TextPiece newPiece = new TextPiece(textContent, pos,
						content.length());
				continuallyInsertPiece(start, newPiece, cmd);
			}
			return cmd;
		}

		TextPiece[] insertPieces = preparePiecesArray(content);
		return insertText(start, content.length(), insertPieces);
	}

	/**
	 * Used by delete redo: removes the range without recording any pieces.
	 */
	protected void deleteTextFromTree(int start, int length) {
		checkArgument(start >= 0);
		checkState(start + length <= getTextLength());

		final int nodeIndex = findNodeIndexByPos(start);
		deleteTextFromTree(start, nodeIndex, length);
	}

	/**
	 * Records in a new command where the piece holding start begins and every piece overlapping
	 * the range, then removes the range from the tree.
	 */
	protected TextTreeDeleteTextCommand doDeleteText(int start, int length) {
		checkArgument(start >= 0);
		checkArgument(start + length <= getTextLength());
		checkArgument(length > 0);

		int nodeIndex = findNodeIndexByPos(start);
		TextNode node = nodes[nodeIndex];

		// A full node is split in two first; if start now lies at or past the first half's end,
		// the second half is used.
		if (nodes[nodeIndex].isFull()) {
			balanceNode(nodeIndex);
			if (start >= ends[nodeIndex]) {
				nodeIndex++;
				node = nodes[nodeIndex];
			}
		}

		TextTreeDeleteTextCommand cmd = new TextTreeDeleteTextCommand(this,
				start, length);
		// Tree offset where the piece containing start begins; undo puts pieces back from here.
		int startReplacePosition = getPieceStart(nodeIndex, start);
		cmd.setStartReplacePosition(startReplacePosition);

		node = nodes[nodeIndex];
		int pieceNodeIndex = node.findNodeIndexByPos(start - ends[nodeIndex - 1]);

		TextPiece piece = node.nodes[pieceNodeIndex];
		cmd.add(piece);
		
		// Collect every piece touched by the deleted range for undo
		int textSize = piece.getTextLength();
		int startRemovePosition = startReplacePosition;
		int expectedReplaceEndPosition = start + length;
		int deletedSize = expectedReplaceEndPosition - startRemovePosition
				- textSize;
		int currentNodeIndex = nodeIndex;
		while (deletedSize > 0) {
			pieceNodeIndex++;
			// Past this node's last piece, continue with piece 1 of the next node.
			if (pieceNodeIndex >= node.size) {
				currentNodeIndex++;
				checkState(currentNodeIndex < size);
				node = nodes[currentNodeIndex];
				pieceNodeIndex = 1;
			}
			piece = node.nodes[pieceNodeIndex];
			cmd.add(piece);
			
			deletedSize -= piece.getTextLength();
		}

		deleteTextFromTree(start, nodeIndex, length);
		return cmd;
	}

	/**
	 * The node holding the char before start is used, so an insert at a node boundary goes into
	 * the earlier node; start 0 uses node 1. start is then made relative to the node.
	 */
	protected void doInsertText(int start, int length, TextPiece[] pieces) {
		int nodeIndex;
		if (start != 0) {
			nodeIndex = findNodeIndexByPos(start - 1);
		} else {
			nodeIndex = 1;
		}

		final TextNode node = nodes[nodeIndex];
		start -= ends[nodeIndex - 1];

		// Without enough free slots, the node's pieces left of start, the new pieces and its
		// pieces right of start are spread over new nodes that replace it.
		if (node.getMaxFreeSpace() <= pieces.length) {
			Vector<TextNode> newNodes = prepareNodes(node.getLeft(start),
					pieces, node.getRight(start));
			replaceNodes(nodeIndex, 1, newNodes, length);
		} else {
			node.insertPieces(start, length, pieces);
			incrementEnds(nodeIndex, length);
		}
	}

	protected void doReplaceText(int start, int length, int oldLength,
			TextPiece[] pieces) {
		int startNodeIndex = findNodeIndexByPos(start);
		TextNode node = nodes[startNodeIndex];
		int startPos = start - ends[startNodeIndex - 1];

		int endPos = start + length;
		int endNodeIndex = findNodeIndexByPos(endPos - 1);
		node = nodes[endNodeIndex];
		endPos = endPos - ends[endNodeIndex - 1];
		Vector<TextNode> newNodes = prepareNodes(
				nodes[startNodeIndex].getLeft(startPos), pieces,
				node.getRight(endPos));
		replaceNodes(startNodeIndex, endNodeIndex - startNodeIndex + 1,
				newNodes, oldLength);
	}

	/**
	 * Two-step lookup: node by tree offset, then piece by offset within that node.
	 */
	protected TextPiece findPieceByPos(final int position) {
		final int nodeIndex = findNodeIndexByPos(position);
		final TextNode node = nodes[nodeIndex];
		final int nodePos = position - ends[nodeIndex - 1];
		return node.getNodeByPos(nodePos);
	}

	private TextPiece getLastTextPiece() {
		// Null when the tree or its last node has no entries, so appendText skips the fill step.
		if (size == 0)
			return null;
		TextNode lastNode = nodes[size - 1];
		if (lastNode.size == 0)
			return null;
		return lastNode.nodes[lastNode.size - 1];
	}

	@Override
	public void check() {
		super.check();
		for (int i = 1; i < size; i++) {
			nodes[i].check();
		}
	}

	protected TextNode createTextNode() {
		return new TextNode();
	}

	/**
	 * Copies pieces[startPiecePosition, endPiecePosition) into the vector. The last node takes up
	 * to piecePerNode pieces per call, and a new node is started while pieces remain. The last
	 * node may already hold pieces from an earlier call, so pos advances by the count appendNodes
	 * returns.
	 */
	private void appendPiecesToVector(Vector<TextNode> vector,
			TextPiece[] pieces, int startPiecePosition, int endPiecePosition,
			int piecePerNode) {
		TextNode last = vector.lastElement();
		int pos = startPiecePosition;
		while (true) {
			pos += last.appendNodes(pieces, pos,
					Math.min(endPiecePosition - pos, piecePerNode));
			if (pos >= endPiecePosition) {
				break;
			}
			TextNode newNode = new TextNode();
			vector.add(newNode);
			last = newNode;
		}
	}

	/**
	 * Splits a full node in place. Every later slot shifts one to the right, which copies the old
	 * end into slot nodeIndex + 1 for the second half, and the first half's end is set from the
	 * slot before it plus its length.
	 */
	private void balanceNode(final int nodeIndex) {
		final TextNode maxNode = nodes[nodeIndex];
		checkState(maxNode.isFull());
		growArraysIfNeeded();
		final TextNode[] p = maxNode.splitEqual();
		for (int i = size - 1; i >= nodeIndex; i--) {
			ends[i + 1] = ends[i];
			nodes[i + 1] = nodes[i];
		}
		nodes[nodeIndex] = p[0];
		nodes[nodeIndex + 1] = p[1];
		ends[nodeIndex] = ends[nodeIndex - 1] + p[0].getTextLength();
		size++;
	}

	/**
	 * Walks nodes from startNode, taking from each the smaller of the chars left in the node and
	 * the chars left to delete. Whole nodes are only counted in nodeSizeDelta, while partly
	 * covered nodes delete inside themselves. The ends and slots are then fixed up.
	 */
	private void deleteTextFromTree(final int start, final int startNode,
			final int length) {
		int pos = start;
		int currentNodeIndex = startNode;
		int deleteCount = 0;
		int nodeSizeDelta = 0;
		while (deleteCount < length) {

			int startPos = pos - ends[currentNodeIndex - 1];
			int deleteLength = Math.min(ends[currentNodeIndex] - pos, length
					- deleteCount);

			final boolean isBlockWholeDelete = (deleteLength == ends[currentNodeIndex]
					- ends[currentNodeIndex - 1]);
			if (isBlockWholeDelete) {
				nodeSizeDelta++;
			} else {
				TextNode node = nodes[currentNodeIndex];
				// deleteText needs a free slot in the node; only the start node is expected to
				// lack one.
				if (node.getFreeSpace() < 1) {
					checkState(currentNodeIndex == startNode);
					node.growArrays();
				}
				node.deleteText(startPos, deleteLength);
			}

			pos += deleteLength;
			deleteCount += deleteLength;
			currentNodeIndex++;
		}

		// If the range starts inside the start node and runs to its end, that node's end becomes
		// start and adjustment begins with the next node. For example, with node 2 ending at 200
		// and 80 chars deleted from 150, ends[2] becomes 150 and later ends drop by 80.
		if (ends[startNode - 1] != start
				&& start + length >= ends[startNode]) {
			ends[startNode] = start;
			currentNodeIndex = startNode + 1;
		} else {
			currentNodeIndex = startNode;
		}

		// With no whole node removed, only the ends shift; otherwise the removed slots are closed
		// by shiftNodesLeft and size drops.
		if (nodeSizeDelta <= 0) {
			incrementEnds(currentNodeIndex, -length);
		} else {
			int deleteStartIndex = currentNodeIndex;
			shiftNodesLeft(deleteStartIndex + nodeSizeDelta, nodeSizeDelta,
					length);
			size -= nodeSizeDelta;
		}
	}

	/**
	 * pos must lie inside node nodeIndex. With the node starting at 1000, pos 1350 and piece ends
	 * 0, 300, 600, the piece lookup for 350 gives index 2 and the method returns 300 + 1000 =
	 * 1300.
	 */
	private int getPieceStart(final int nodeIndex, final int pos) {
		checkArgument(pos >= ends[nodeIndex - 1] && pos < ends[nodeIndex]);
		checkPositionIndex(nodeIndex, size);
		TextNode node = nodes[nodeIndex];
		int startPos = ends[nodeIndex - 1];
		int indexInNode = node.findNodeIndexByPos(pos - startPos);
		return node.ends[indexInNode - 1] + startPos;
	}

	private Vector<TextNode> prepareNodes(TextNode leftNode,
			TextPiece[] pieces, TextNode rightNode) {
		Vector<TextNode> result = new Vector<TextNode>();

		TextNode node = new TextNode();
		result.add(node);
		int size = pieces.length;
		if (leftNode != null) {
			size += leftNode.size - 1;
		}
		if (rightNode != null) {
			size += rightNode.size - 1;
		}
		checkState(size > 0);
		int maxSize = node.getMaxSize();
		int nodes = (size + maxSize - 2) / (maxSize - 1);
		int piecePerNode = (size + nodes - 1) / nodes;

		if (leftNode != null) {
			appendPiecesToVector(result, leftNode.nodes, 1, leftNode.size,
					piecePerNode);
		}

		appendPiecesToVector(result, pieces, 0, pieces.length, piecePerNode);

		if (rightNode != null) {
			appendPiecesToVector(result, rightNode.nodes, 1, rightNode.size,
					piecePerNode);
		}

		return result;
	}

	/**
	 * Appends the text to the edited content and cuts it into ceil(length / 512) pieces over
	 * consecutive spans; 1030 chars give 512, 512 and 6.
	 */
	private TextPiece[] preparePiecesArray(CharSequence text) {
		TextPiece[] textPieces = new TextPiece[(text.length() + MAX_PIECE_SIZE - 1)
				/ MAX_PIECE_SIZE];

		ITextContent textContent = textContentProvider
				.getEditedContent();
		int pos = textContent.getTextLength();
		textContent.appendText(text);
		int textSize = text.length();

		for (int i = 0; i < textPieces.length; i++) {
			int writenLength = Math.min(MAX_PIECE_SIZE, textSize);
			textPieces[i] = new TextPiece(textContent, pos, writenLength);
			textSize -= writenLength;
			pos += writenLength;
		}

		return textPieces;
	}

	/**
	 * Replaces nodesCount slots from nodeIndex with newNodes. The following slots shift right or
	 * left by the count difference, which also moves their ends by textSize, and the arrays grow
	 * first if needed. Each new node's end is then the previous slot's end plus its length.
	 */
	private void replaceNodes(final int nodeIndex, final int nodesCount,
			final Vector<TextNode> newNodes, int textSize) {
		checkArgument(textSize > 0);
		checkPositionIndex(nodeIndex, size);
		checkArgument((nodesCount > 0) && (nodeIndex + nodesCount <= size));

		int childDelta = newNodes.size() - nodesCount;
		if (childDelta >= 0) {
			while (getFreeSpace() < childDelta) {
				growArrays();
			}

			shiftNodesRight(nodeIndex + nodesCount, childDelta, textSize);
		} else {
			checkArgument(textSize >= 0);

			shiftNodesLeft(nodeIndex + nodesCount, -childDelta, -textSize);
		}
		int nodePos = nodeIndex;
		for (int i = 0; i < newNodes.size(); i++) {
			TextNode node = newNodes.elementAt(i);
			ends[nodePos] = ends[nodePos - 1] + node.getTextLength();
			this.nodes[nodePos] = node;
			++nodePos;
		}
		size += childDelta;
	}

	private void writeObject(java.io.ObjectOutputStream stream)
			throws IOException {
		textContentProvider.flush();
		stream.defaultWriteObject();
	}

	protected void appendPiece(TextPiece piece) {
		// A new node is started when the last one reports it is at its split point; the tree's
		// last end then grows by the piece length.
		synchronized (this) {
			TextNode node = nodes[size - 1];
			if (node.isAtSplitPoint()) {
				node = createTextNode();
				appendNode(node);
			}
			node.appendNode(piece);
			ends[size - 1] += piece.getTextLength();
		}
	}

	protected void continuallyInsertPiece(int start, TextPiece piece,
			TextTreeInsertTextCommand cmd) {
		int length = piece.getTextLength();
		checkState(length != 0);
		checkArgument(start != 0);

		int nodeIndex = findNodeIndexByPos(start - 1);
		TextNode node = nodes[nodeIndex];
		int nodePos = start - ends[nodeIndex - 1];

		int pieceIndex = node.findNodeIndexByPos(nodePos);
		if (node.ends[pieceIndex - 1] != nodePos) {
			throw new IllegalStateException("Not continual insert!");
		}

		if (node.isFull()) {
			balanceNode(nodeIndex);
			if (nodePos > nodes[nodeIndex].getTextLength())
				nodeIndex++;
			node = nodes[nodeIndex];
			nodePos = start - ends[nodeIndex - 1];
		}

		node.insertPieceAt(piece, node.findNodeIndexByPos(nodePos));
		incrementEnds(nodeIndex, length);
		cmd.incrementLength(length);
	}

	protected void continuallyInsertText(int start, int length,
			TextTreeInsertTextCommand cmd) {
		checkState(length != 0);
		checkArgument(start != 0);

		int nodeIndex = findNodeIndexByPos(start - 1);
		TextNode node = nodes[nodeIndex];
		start -= ends[nodeIndex - 1];
		checkState(start != 0);

		int pieceIndex = node.findNodeIndexByPos(start - 1);
		node.nodes[pieceIndex].incrementLength(length);
		node.incrementEnds(pieceIndex, length);
		incrementEnds(nodeIndex, length);
		cmd.incrementLength(length);
	}

	public void dump(DataOutputStream dos, String indent) {
	}

	/**
	 * View of [seqStart, seqStart + seqLength) with a cursor (position, node, piece, offset in
	 * piece), so sequential reads step piece by piece; a read at any other index repositions
	 * through findPosition.
	 */
	private class TextTreeCharSequence implements GetChars {
		int seqStart;
		int seqLength;

		int currentPos;
		int currentNodeIndex;
		int currentPieceIndex;
		int currentPieceOffset;

		TextPiece currentPiece;

		public TextTreeCharSequence(int start, int length) {
			checkPositionIndex(start, getTextLength());
			checkArgument(length >= 0);
			checkArgument(start + length <= getTextLength());
			seqStart = start;
			seqLength = Math.min(length, getTextLength() - seqStart);
			findPosition(0);
		}

		private void findPosition(int pos) {
			// currentPieceOffset is the position inside the piece. For example, seqStart 1300, pos
			// 20, a node starting at 1000 and a piece starting at 300 within it give 20 + (1300 -
			// 1000 - 300) = 20.
			this.currentPos = pos;
			this.currentNodeIndex = findNodeIndexByPos(seqStart + pos);
			TextNode node = nodes[currentNodeIndex];
			this.currentPieceIndex = node.findNodeIndexByPos(seqStart + pos
					- ends[currentNodeIndex - 1]);
			this.currentPiece = node.nodes[currentPieceIndex];
			this.currentPieceOffset = pos
					+ (seqStart - ends[currentNodeIndex - 1] - node.ends[currentPieceIndex - 1]);
		}

		private void updateNode() {
			// Fails if there is no next node to move to.
			checkState(currentNodeIndex + 1 < TextTree.this.size);
			currentNodeIndex++;
			currentPieceIndex = 1;
			currentPieceOffset = 0;
			currentPiece = nodes[currentNodeIndex].nodes[currentPieceIndex];
		}

		private void updatePiece() {
			// At the end of the view this does nothing, so reading the last char never tries to
			// step past the tree's last node.
			if (currentPos >= seqLength)
				return;

			currentPieceIndex++;
			currentPieceOffset = 0;
			if (currentPieceIndex == nodes[currentNodeIndex].size) {
				updateNode();
			} else {
				currentPiece = nodes[currentNodeIndex].nodes[currentPieceIndex];
			}
		}

		@Override
		public int length() {
			return seqLength;
		}

		@Override
		public char charAt(int index) {
			checkPositionIndex(index, seqLength);
			if (currentPos != index)
				findPosition(index);
			char res = this.currentPiece.charAt(this.currentPieceOffset++);
			this.currentPos++;
			if (this.currentPieceOffset == this.currentPiece.getTextLength())
				updatePiece();
			return res;
		}

		@Override
		public CharSequence subSequence(int start, int end) {
			checkPositionIndexes(start, end, seqLength);
			return new TextTreeCharSequence(seqStart + start, end - start);
		}

		@Override
		public void getChars(int start, int end, char[] dest, int destoff) {
			// Copies in runs, each limited by the rest of the request or of the current piece.
			checkArgument(dest.length - destoff >= end - start);
			checkPositionIndexes(start, end, seqLength);
			if (currentPos != start)
				findPosition(start);
			while (start < end) {
				int writeSize = Math.min(end - start, currentPiece.length
						- currentPieceOffset);
				currentPiece.getChars(currentPieceOffset,
						currentPieceOffset + writeSize, dest, destoff);
				currentPieceOffset += writeSize;
				currentPos += writeSize;
				start += writeSize;
				destoff += writeSize;
				if (currentPieceOffset == currentPiece.getTextLength())
					updatePiece();
			}
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder(seqLength);

			if (currentPos != 0)
				findPosition(0);

			while (currentPos < seqLength) {
				TextPiece piece = currentPiece;
				int sizeToRead = Math.min(piece.getTextLength()
						- currentPieceOffset, seqLength - currentPos);
				sb.append(piece.getString(currentPieceOffset, currentPieceOffset
						+ sizeToRead));
				currentPieceOffset += sizeToRead;
				currentPos += sizeToRead;
				if (currentPieceOffset == piece.getTextLength())
					updatePiece();
			}

			return sb.toString();
		}
	}
}
