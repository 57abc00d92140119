/*
 * Keeps a node's pieces in nodes[] and the running end of each in ends[]; slot 0 holds no piece,
 * ends[i-1] is where piece i starts and ends[size-1] is where the text ends. Edits split a piece
 * at a position into a head and a tail TextPiece, reuse slots, and let the base class shift later
 * slots, passing the char count to add to or take from their ends. splitEqual cuts a full node
 * into two.
 */
package com.lanrobex.office.wio.docmodel.tree;

import com.google.common.base.Preconditions;

import javax.annotation.Nullable;

/**
 * Holds an array of TextPieces together with the running end
 * position of each piece, so that a text position can be mapped
 * to the piece that contains it.
 */
public class TextNode extends TextNodeBase<TextPiece> {
	
	private static final long serialVersionUID = 4110953226598053449L;
	
	private static final int GRANULARITY = 64;
	private static final int MAX_PIECES = 512;
	private static final int SPLIT_POINT = 256;
	
	public TextNode() {
		
	}
	
	/**
	 * Copies source slots [srcBeginAt, srcEndTo) into slots 1 onward and rebases their ends to
	 * start at 0: with source ends 0,10,25,40 and range [2,4), the copy's ends are 15,30. The
	 * TextPiece objects are shared with the source.
	 */
	public TextNode(TextNode src, int srcBeginAt, int srcEndTo) {
		
		Preconditions.checkArgument(srcBeginAt > 0);
		Preconditions.checkArgument(srcEndTo <= src.size);
		
		int numNodes = srcEndTo-srcBeginAt;
		
		int newSize = numNodes + 1;
		init(computeAllocSize(newSize));
		size = newSize;
		
		System.arraycopy(
			src.ends, srcBeginAt,
			ends, 1,
			numNodes);
		
		int lastEnd = src.ends[srcBeginAt-1];
		if (lastEnd>0) {
			for (int i = 1; i < size; i++) {
				ends[i] = ends[i] - lastEnd;
			}
		}
		
		System.arraycopy(
			src.nodes, srcBeginAt,
			nodes, 1,
			numNodes);
		
	}

	@SuppressWarnings("null")
	@Override
	protected final TextPiece[] allocArray(int minSize) {
		@Nullable TextPiece[] newArray = null;
		newArray = new TextPiece[minSize];
		return newArray;
	}
	
	@Override
	public void check() {
		super.check();
		for (int i=1; i<size; i++) {
			nodes[i].check();
		}
	}

	/**
	 * Returns the text before position, or null at 0. The piece holding position-1 keeps its first
	 * position-ends[index-1] chars: for a piece spanning 10..24 and position 15, that is 5.
	 */
	@Nullable
	public TextNode getLeft(int position) {
		if (position!=0) {
			TextNode result = new TextNode();
			
			int index = findObjectIndexByPosition(position-1);
			result.growArraysTo(index+1);
			
			for (int i=1; i<index; i++) {
				result.appendObjectDirect(nodes[i]);
			}
			
			TextPiece leftOverpiece =
				new TextPiece(nodes[index],
					0,
					position-ends[index-1]);
			
			result.appendObjectDirect(leftOverpiece);
			
			return result;
		}
		return null;
	}
	
	/**
	 * Returns the text from position on, or null at the end; a piece spanning 10..24 split at 15
	 * keeps its last 10 chars, and later pieces follow whole.
	 */
	@Nullable
	public TextNode getRight(int position) {
		if (position!=getTextLength()) {
			TextNode result = new TextNode();
			int index = findObjectIndexByPosition(position);
			result.growArraysTo(size-index+1);
			
			TextPiece leftOverpiece =
				new TextPiece(nodes[index],
					position-ends[index-1],
					ends[index]-position);
			
			result.appendObjectDirect(leftOverpiece);
			
			for (int i=index+1; i<size; i++) {
				result.appendObjectDirect(nodes[i]);
			}
			
			return result;
		}
		return null;
	}
	
	/**
	 * A first piece cut partway keeps its head, and a last piece cut partway keeps its tail; the
	 * remaining slots in between are freed, and later ends drop by the count removed.
	 */
	public void deleteText(
		int positionToDeleteFrom,
		int howManyCharsToDelete
		)
		throws IndexOutOfBoundsException, IllegalArgumentException
	{
		Preconditions.checkPositionIndex(positionToDeleteFrom, getTextLength(), "Start position");
		
		Preconditions.checkArgument(howManyCharsToDelete>0, "Text length must large than 0.");
		
		int lastPosToDelete = positionToDeleteFrom + howManyCharsToDelete-1;
		
		Preconditions.checkArgument(lastPosToDelete + 1 <= getTextLength());
		
		int firstToDelete = findObjectIndexByPosition(positionToDeleteFrom);
		
		int lastToDelete;
		
		@Nullable TextPiece replacePiece = null;
		
		int firstPieceFirstPos = ends[firstToDelete-1];
		if (positionToDeleteFrom > firstPieceFirstPos) {
			TextPiece firstPiece = nodes[firstToDelete];
			replacePiece =
				new TextPiece(firstPiece,
					0,
					positionToDeleteFrom-firstPieceFirstPos);
		}
		
		@Nullable TextPiece replacePiece2 = null;
		
		if (lastPosToDelete + 1 >= ends[size-1]) {
			// Deletion reaches the end of the node
			lastToDelete = size-1;
		} else {
			lastToDelete = findObjectIndexByPosition(lastPosToDelete);
			
			int lastPieceLastPos = ends[lastToDelete];
			if (lastPosToDelete + 1 < lastPieceLastPos) {
				TextPiece lastPiece = nodes[lastToDelete];
				replacePiece2 =
					new TextPiece(lastPiece,
						lastPosToDelete+1-ends[lastToDelete-1]);
			}
		}
		
		int numCharsRemoved = howManyCharsToDelete;
		
		// Example: deleting 5 chars at 15 from a piece spanning 10..29 gives a 5-char head ending
		// at 15 and a 10-char tail placed in one newly opened slot.
		if (lastToDelete==firstToDelete && replacePiece!=null && replacePiece2!=null) {
			// Deletion inside a single piece: it is split into two pieces
			shiftObjectsRight(lastToDelete, 1, -numCharsRemoved);
			nodes[lastToDelete] = replacePiece;
			ends[lastToDelete] =
				positionToDeleteFrom;
			nodes[lastToDelete+1] = replacePiece2;
			size += 1;
			return;
		}
		else
		{
			// Slots first..last are reused for the surviving head and tail, and the rest are
			// removed: deleting across pieces 2..4 puts the head in slot 2 and the tail in slot 3,
			// then shifts slots from 5 left by one.
			int endIndex = lastToDelete+1;
			int numReplacePieces = endIndex-firstToDelete;
			
			int offsetFrom = firstToDelete;
	
			if (replacePiece!=null) {
				ends[offsetFrom] = positionToDeleteFrom;
				nodes[offsetFrom] = replacePiece;
	
				numReplacePieces--;
				offsetFrom++;
			}
	
			if (replacePiece2!=null) {
				ends[offsetFrom] = positionToDeleteFrom + replacePiece2.getTextLength();
				nodes[offsetFrom] = replacePiece2;
	
				numReplacePieces--;
				offsetFrom++;
			}
	
			shiftObjectsLeft(endIndex, numReplacePieces, numCharsRemoved);
			size -= numReplacePieces;
		}
		
	}

	/**
	 * Slot insertDestIndex and later slots move right one place with their ends raised by the
	 * piece length; the new slot ends at the previous end plus that length.
	 */
	public void insertPieceAt(TextPiece piece, int insertDestIndex) {
		
		Preconditions.checkState(!isFull(), "MaxFreeSpace empty.");
		Preconditions.checkElementIndex(insertDestIndex, size, "Destination");
		
		growArraysIfNeeded();

		int numExtraChars = piece.getTextLength();

		shiftObjectsRight(insertDestIndex, 1, numExtraChars);

		{
			int lastEnd = ends[insertDestIndex-1];
			
			ends[insertDestIndex] = lastEnd + numExtraChars;

			nodes[insertDestIndex] = piece;
		}

		size += 1;
		
	}
	
	/**
	 * Inserts pieces at specified position.
	 * The pieces are not clones and the caller must not have a reference to
	 * them.  The piece at the position is split around the inserted pieces.
	 * @param atPos position where to insert
	 * @param insNumChars the number of chars being inserted
	 * @param pieces array of pieces to insert. Must not be null
	 */
	@SuppressWarnings("boxing")
	public void insertPieces(int atPos, int insNumChars, TextPiece[] pieces)
	{
		int maxFreeSpace = getMaxFreeSpace();
		Preconditions.checkState(maxFreeSpace > pieces.length, "Free space not enough.");
		
		int insAtPiece = 0;
		
		int numNewPieces = pieces.length;
		
		if (atPos==ends[size-1]) {
			// append at the end
			while (getFreeSpace()<numNewPieces) {
				growArrays();
			}

			for (int i=0; i<pieces.length; i++) {
				appendObjectDirect(pieces[i]);
			}
			
		} else {
		
			// The piece at atPos splits into a head if atPos is past its start and a tail if atPos
			// is before its end; its own slot is reused, so two pieces inserted inside one piece
			// need three extra slots.
			insAtPiece = findObjectIndexByPosition(atPos);
			
			int absoluteStart = ends[insAtPiece-1];
			
			@Nullable TextPiece insAtPieceLeft = null;
			if (atPos>absoluteStart) {
				insAtPieceLeft = new TextPiece(nodes[insAtPiece], 0, atPos-absoluteStart);
				numNewPieces++;
			}
			@Nullable TextPiece insAtPieceRight = null;
			if (atPos<ends[insAtPiece]) {
				insAtPieceRight = new TextPiece(nodes[insAtPiece], atPos-absoluteStart);
				numNewPieces++;
			}
			
			while (getFreeSpace()<numNewPieces-1) {
				try {
					growArrays();
				} catch (IllegalArgumentException iae) {
					throw new IllegalArgumentException(	"\tsize : " + size + " cap : " + nodes.length + " req : " + (numNewPieces-1),
							iae);
				}
			}
			
			// Later ends rise by insNumChars while the written ends come from piece lengths, so
			// insNumChars must equal the pieces' total length.
			shiftObjectsRight(insAtPiece+1, numNewPieces-1, insNumChars);

			int p = insAtPiece;
			if (insAtPieceLeft!=null) {
				ends[p] = atPos;
				nodes[p++] = insAtPieceLeft;
			}
			for (int i=0; i<pieces.length; i++, p++) {
				ends[p] = ends[p-1] + pieces[i].getTextLength();
				nodes[p] = (pieces[i]);
			}
			if (insAtPieceRight!=null) {
				ends[p] = ends[p-1] + insAtPieceRight.getTextLength();
				nodes[p] = insAtPieceRight;
			}
			
			size += numNewPieces-1;
		
		}
			
	}
	
	/**
	 * Returns how much free space there is between the current number
	 * of extents and when it splits.
	 * @return the number of free spaces
	 */
	public int getFreeSpaceUntilSplit() {
		return size<SPLIT_POINT?
				(SPLIT_POINT-size)
				:0;
	}
	
	/**
	 * Raises only the last end, lengthening the node's text without changing the piece object.
	 */
	public void incrementLastLength(int insertSize) {
		ends[size-1] += insertSize;
	}

	/**
	 * Returns true if the current number of extents means that the
	 * node should be split into 2.
	 * @return true when the number of extents is exactly {@value SPLIT_POINT}
	 */
	public boolean isAtSplitPoint() {
		return size == SPLIT_POINT;
	}
	
	/**
	 * Needs exactly 512 slots; since slot 0 has no piece, the halves get slots 1..255 and
	 * 256..511, each rebased to start at 0.
	 */
	public TextNode[] splitEqual() {
		Preconditions.checkState(size == MAX_PIECES);
		TextNode result[] = new TextNode[2];
		int split = size/2;
		result[0] = new TextNode(this, 1, split);
		result[1] = new TextNode(this, split, size);
		return result;
	}

	@Override
	protected int getGranularity() {
		return GRANULARITY;
	}
	
	@Override
	protected int getMaxSize() {
		return MAX_PIECES;
	}
	
	/**
	 * Backslashes are doubled before newlines become backslash-n, so the added backslashes are not
	 * doubled again.
	 */
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		
		for (int i=1; i<size; i++) {
			result.append('[');
			result.append(
				nodes[i].toString()
				.replaceAll("\\\\", "\\\\\\\\")
				.replaceAll("\\n", "\\\\n")
			);
			result.append(']');
		}
		return result.toString();
	}

}
