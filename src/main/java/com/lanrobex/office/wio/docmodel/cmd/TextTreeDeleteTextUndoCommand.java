/*
 * Records a deletion of length characters at startPos from a TextTree, together with the
 * TextPieces that held the removed text. undo writes those pieces back through replaceText, and
 * redo deletes the same range again with deleteTextFromTree. setStartReplacePosition must run
 * before any add, which the assertions check, and each added piece moves replaceEndPos forward by
 * its text length. checkContinuance and mergeWith let a deletion that ends where this one starts
 * be folded into this command.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.tree.TextPiece;
import com.lanrobex.office.wio.docmodel.tree.TextTree;

import java.util.Vector;

import junit.framework.Assert;

/**
 * UndoCommand for text changes related to TextTree editing, ie. deleting the
 * text from the tree
 */
public class TextTreeDeleteTextUndoCommand extends UndoCommand {
	private static final long serialVersionUID = 3578266044571309743L;
	private TextTree tree;
	private int replaceStartPos;
	private int replaceEndPos;
	private Vector<TextPiece> pieces;
	private int startPos;
	private int length;

	public TextTreeDeleteTextUndoCommand(TextTree tree, int startPos, int length) {
		this.tree = tree;
		this.startPos = startPos;
		this.length = length;
		// -1 means no replace position is set yet; both add methods assert it has been replaced.
		replaceStartPos = -1;
		this.pieces = new Vector<TextPiece>();
	}

	public void setStartReplacePosition(int startPos) {
		this.replaceStartPos = startPos;
		this.replaceEndPos = startPos;
	}

	public void add(TextPiece piece) {
		Assert.assertTrue(this.replaceStartPos != -1);
		this.pieces.add(piece);
		this.replaceEndPos += piece.getTextLength();
	}

	public void add(TextPiece[] pieces) {
		Assert.assertTrue(this.replaceStartPos != -1);
		for (int i = 0; i < pieces.length; ++i) {
			this.pieces.add(pieces[i]);
			this.replaceEndPos += pieces[i].getTextLength();
		}
	}

	/**
	 * True when the new range ends exactly at this start; for example, with this.startPos 10, a
	 * deletion at 7 of length 3 gives 7 + 3 = 10 and continues.
	 */
	public boolean checkContinuance(int startPos, int length) {
		return this.startPos == startPos + length;
	}

	/**
	 * Takes the earlier start, sums the lengths and prepends the other's pieces until their
	 * lengths reach this replaceStartPos; for example, other at 4 with pieces of 2 and 4 gives 4,
	 * 6, 10 when this starts at 10. The assertion requires an exact fit, and replaceEndPos is
	 * kept.
	 */
	public void mergeWith(TextTreeDeleteTextUndoCommand other) {
		this.startPos = other.startPos;
		this.length += other.length;
		int startPos = other.replaceStartPos;
		int index = 0;
		while (startPos < replaceStartPos) {
			// splice in the other.pieces before this one's
			TextPiece piece = other.pieces.elementAt(index);
			this
					.pieces.insertElementAt(piece,
							index++);
			startPos += piece.getTextLength();
		}
		Assert.assertEquals(startPos, replaceStartPos);
		if (other.replaceStartPos < replaceStartPos) {
			this.replaceStartPos = other.replaceStartPos;
		}
	}

	/**
	 * Passes the stored pieces' span minus length; for example, pieces covering 4 to 14 with
	 * length 6 give replaceText(4, 4, 6, pieces).
	 */
	public void undo() {
		tree.replaceText(replaceStartPos, (replaceEndPos - replaceStartPos)
				- length, length, pieces);
	}

	public void redo() {
		tree.deleteTextFromTree(startPos, length);

	}

	public void clear() {
		tree = null;
	}

}
