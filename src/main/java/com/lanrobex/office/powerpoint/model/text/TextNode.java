package com.lanrobex.office.powerpoint.model.text;

import java.io.DataOutputStream;
import java.util.Arrays;

import com.google.common.base.Preconditions;

/**
 * Tree node whose children are text pieces; slot 0 stays empty and children sit at 1 to size-1.
 */
public class TextNode extends TextNodeBase<TextPiece> {

    protected TextPiece[] allocArray(int capacity) {
        // Keeps allocation within the 512-child limit.
        Preconditions.checkArgument(capacity <= getMaxSize());
        return new TextPiece[capacity];
    }

    private static final long serialVersionUID = 6368203693006331623L;
    public static final int TEXTNODE_GRANULARITY = 5;
    public static final int TEXTNODE_MAX_SIZE = 512;
    public static final int TEXTNODE_SPLIT_SIZE = 256;

    public TextNode() {
        super();
    }

    /**
     * Copies children from up to to-1 into a new node starting at slot 1 and rebases ends so this
     * node starts at 0.
     */
    public TextNode(TextNode origin, int from, int to) {
        Preconditions.checkArgument(from >= 1);
        Preconditions.checkArgument(to <= origin.size);
        int lengthOfAll = to - from;
        // One slot more is needed for the empty slot 0.
        init(computeAllocSize(lengthOfAll + 1));
        size = lengthOfAll + 1;
        System.arraycopy(origin.ends, from, ends, 1, lengthOfAll);
        // Offset where the copied range starts in the source; for example ends 0,3,7,10 with
        // from=2 gives base 3 and new ends 0,4,7.
        int base = origin.ends[from - 1];
        if (base > 0) {
            for (int i = 1; i < size; i++) {
                ends[i] -= base;
            }

        }
        System.arraycopy(origin.nodes, from, nodes, 1, lengthOfAll);
    }

    @Override
    public void check() {
        super.check();
        for (int i = 1; i < size; i++) {
            nodes[i].check();
        }
    }

    /**
     * Removes length characters at pos, splitting the first and last touched pieces when the range
     * cuts into them.
     */
    public void deleteText(final int pos, final int length) {
        Preconditions.checkPositionIndex(pos, getTextLength());
        Preconditions.checkArgument(length > 0, "length");
        Preconditions.checkArgument(pos + length <= getTextLength());
        TextPiece leftPiece = null;
        TextPiece rightPiece = null;
        int beginIdx = findNodeIndexByPos(pos);
        int start = ends[beginIdx - 1];
        // The first touched piece keeps its head when pos lands inside it.
        if (pos > start) {
            leftPiece = new TextPiece(nodes[beginIdx], 0, pos - start);
        }
        int endIdx;
        int rightPos = pos + length;
        // The range runs to the end of the text, so every piece from beginIdx onward is touched
        // and none keeps a tail.
        if (rightPos >= (ends[size - 1])) {
            endIdx = size - 1;
        } else {
            // rightPos-1 is the last deleted character, so this finds the piece holding it.
            endIdx = findNodeIndexByPos(rightPos - 1);
            if (rightPos < ends[endIdx]) {
                rightPiece = new TextPiece(nodes[endIdx], rightPos - ends[endIdx - 1]);
            }
        }
        // Deleting from the middle of one piece leaves two parts, so there is one more child than
        // before.
        if (beginIdx == endIdx && leftPiece != null && rightPiece != null) {
            // Moves the following children one slot right and lowers their ends by the deleted
            // length.
            shiftNodesRight(beginIdx, 1, -length);
            nodes[beginIdx] = leftPiece;
            ends[beginIdx] = pos;
            nodes[beginIdx + 1] = rightPiece;
            size++;
        } else {
            // Pieces whose remainder is kept reuse their slots; only the others are removed by the
            // shift.
            int nodesToDel = endIdx - beginIdx + 1;
            int i = beginIdx;
            if (leftPiece != null) {
                ends[beginIdx] = pos;
                nodes[beginIdx] = leftPiece;
                i++;
                nodesToDel--;
            }
            if (rightPiece != null) {
                ends[i] = pos + rightPiece.getTextLength();
                nodes[i] = rightPiece;
                nodesToDel--;
            }
            // Pulls later children left over the removed slots and lowers their ends by length.
            shiftNodesLeft(endIdx + 1, nodesToDel, length);
            size -= nodesToDel;
        }
    }

    /**
     * Creates a <tt>TextNode</tt>, consisting of the characters
     * <tt>[0..end-1]</tt>, where <tt>end</tt> is the <tt>end</tt> parameter.
     * Character interval <tt>[end..getTextLength()-1]</tt> is left out from
     * resulting <tt>TextNode</tt>.
     * 
     * @param end
     *            an exclusive upper bound for the text interval
     * @return a <tt>TextNode</tt> object that contains characters <tt>[0..
     *         end-1]</tt>, or <tt>null</tt> if <tt>end == 0</tt>, since the
     *         resulting <tt>TextNode</tt> would be empty
     * @throws IndexOutOfBoundsException
     *             if <tt>end</tt> is negative or is greater than
     *             <tt>getTextLength()</tt>
     */
    public TextNode getLeft(int end) {
        if (end == 0) {
            return null;
        }
        TextNode resultNode = new TextNode();
        // Piece holding the last kept character; children before it are copied whole.
        int idx = findNodeIndexByPos(end - 1);
        resultNode.growArraysTo(idx + 1);
        for (int i = 1; i < idx; i++) {
            resultNode.appendNodeDirect(nodes[i]);
        }
        // Keeps only the head of that piece, up to end.
        resultNode.appendNodeDirect(new TextPiece(nodes[idx], 0, end - ends[idx - 1]));
        return resultNode;
    }

    /**
     * Creates a <tt>TextNode</tt>, consisting of the characters
     * <tt>[begin..getTextLength()-1]</tt>, where <tt>begin</tt> is the
     * <tt>begin</tt> parameter. Character interval <tt>[0..begin-1]</tt> is
     * left out from resulting <tt>TextNode</tt>.
     * 
     * @param begin
     *            an inclusive lower bound for the text interval; must be at
     *            least 0
     * @return a <tt>TextNode</tt> object that contains characters
     *         <tt>[begin.. getTextLength()-1]</tt>, or <tt>null</tt> if
     *         <tt>begin == getTextLength()</tt>, to avoid creating empty
     *         <tt>TextNode</tt>
     * @throws IndexOutOfBoundsException
     *             if <tt>begin</tt> is negative or is greater than
     *             <tt>getTextLength()</tt>
     */
    public TextNode getRight(int begin) {
        if (begin == getTextLength()) {
            return null;
        }
        TextNode resultNode = new TextNode();
        // Piece holding the first kept character; it is cut and later children are copied whole.
        int idx = findNodeIndexByPos(begin);
        resultNode.growArraysTo(size - idx + 1);
        // The tail runs from begin to the end of that piece, ends[idx] minus begin characters.
        resultNode.appendNodeDirect(new TextPiece(nodes[idx], begin - ends[idx - 1], ends[idx] - begin));
        for (int i = idx + 1; i < size; i++) {
            resultNode.appendNodeDirect(nodes[i]);
        }
        return resultNode;
    }

    /**
     * Moves the end of the last child by <tt>length</tt> characters.
     * 
     * @param length
     */
    public void incrementLastLength(int length) {
        // The last piece must grow by the same amount, or ends no longer match piece lengths.
        ends[size - 1] += length;
    }

    /**
     * Puts a piece before the child at idx and moves later ends up by its length.
     */
    public void insertPieceAt(TextPiece piece, int idx) {
        Preconditions.checkState(getMaxFreeSpace() > 0, "MaxFreeSpace empty.");
        Preconditions.checkArgument(idx <= size);
        if (getFreeSpace() <= 0) {
            growArrays();
        }
        int len = piece.getTextLength();
        shiftNodesRight(idx, 1, len);
        ends[idx] = ends[idx - 1] + len;
        nodes[idx] = piece;
        size++;
    }

    /**
     * Inserts pieces at pos, splitting the piece there into a left and right part when pos cuts
     * into it.
     */
    public void insertPieces(int pos, int insertedTextLen, TextPiece[] pieces) {
        Preconditions.checkState(getMaxFreeSpace() > pieces.length, "Free space not enough.");
        int nodesToAddCnt = pieces.length;
        // Inserting at the very end only appends and needs no split.
        if (pos == ends[size - 1]) {
            while (getFreeSpace() < nodesToAddCnt) {
                growArrays();
            }
            for (int i = 0; i < pieces.length; i++) {
                appendNodeDirect(pieces[i]);
            }
        } else {
            int insertionIdx = findNodeIndexByPos(pos);
            TextPiece leftPiece = null;
            TextPiece rightPiece = null;
            int base = ends[insertionIdx - 1];
            if (pos > base) {
                leftPiece = new TextPiece(nodes[insertionIdx], 0, pos - base);
                nodesToAddCnt++;
            }
            if (pos < ends[insertionIdx]) {
                rightPiece = new TextPiece(nodes[insertionIdx], pos - base);
                nodesToAddCnt++;
            }
            // The split piece's slot is reused, so one fewer new slot is needed than the
            // nodesToAddCnt total.
            while (getFreeSpace() < nodesToAddCnt - 1) {
                growArrays();
            }
            int idx = insertionIdx + 1;
            // Moves later children right and raises their ends by the total inserted length.
            shiftNodesRight(idx, nodesToAddCnt - 1, insertedTextLen);
            // now are free: insertionIdx, insertionIdx + 1, ...,
            // insertionIdx + nodesToAddCnt - 1
            int i = insertionIdx;
            if (leftPiece != null) {
                ends[insertionIdx] = pos;
                nodes[insertionIdx] = leftPiece;
                i++;
            }
            for (int j = 0; j < pieces.length; j++) {
                int len = pieces[j].getTextLength();
                ends[i] = ends[i - 1] + len;
                nodes[i] = pieces[j];
                i++;
            }
            if (rightPiece != null) {
                ends[i] = ends[i - 1] + rightPiece.getTextLength();
                nodes[i] = rightPiece;
            }
            size += nodesToAddCnt - 1;
        }
    }

    /**
     * How many child nodes can be inserted into this TextNode until it reaches
     * the split size.
     */
    public int getFreeSpaceUntilSplit() {
        return size < TEXTNODE_SPLIT_SIZE ? TEXTNODE_SPLIT_SIZE - size : 0;
    }

    public boolean isAtSplitPoint() {
        return size == TEXTNODE_SPLIT_SIZE;
    }

    /**
     * Splits the node into two new halves. The first half contains the
     * children [1..n/2), the second half the children [n/2..n).
     */
    public TextNode[] splitEqual() {
        // Only a node at the 512-child maximum is split.
        Preconditions.checkState(size == TEXTNODE_MAX_SIZE);
        TextNode[] result = new TextNode[2];
        int half = size / 2;
        // Children from 1 to half-1 go to the first half and from half to size-1 to the second,
        // each rebased to start at 0.
        TextNode firstHalf = new TextNode(this, 1, half);
        TextNode secondHalf = new TextNode(this, half, size);
        result[0] = firstHalf;
        result[1] = secondHalf;
        return result;
    }

    @Override
    public String toString() {
        return Arrays.toString(nodes);
    }

    public void dump(DataOutputStream w, String indent) throws Exception {

    }

    @Override
    protected int getGranularity() {
        return TEXTNODE_GRANULARITY;
    }

    @Override
    protected int getMaxSize() {
        return TEXTNODE_MAX_SIZE;
    }

}
