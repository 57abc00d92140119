/*
 * Undo record for a deletion from a TextTree. It keeps the deleted range and every piece the range
 * touched, along with the span those pieces covered, so undo puts the whole pieces back over what
 * remains of them and redo deletes the range again. setStartReplacePosition must run before add,
 * and a deletion lying just before this one can be merged in.
 */
package com.lanrobex.office.powerpoint.model.text;

import com.lanrobex.office.powerpoint.command.Command;

import java.util.Vector;

import static com.google.common.base.Preconditions.checkState;

public class TextTreeDeleteTextCommand extends Command {
	private static final long serialVersionUID = 9134350198500306527L;

	private TextTree tree;
	private int startPos;
	private int length;
	/**
	 * The span covered by the recorded pieces before deletion; -1 means it is not set yet.
	 */
	private int replaceStartPos;
	private int replaceEndPos;
	private Vector<TextPiece> pieces;

	public TextTreeDeleteTextCommand(TextTree tree, int pos, int length) {
		replaceStartPos = -1;
		this.tree = tree;
		this.startPos = pos;
		this.length = length;
		pieces = new Vector<TextPiece>();
	}

	@Override
	public void clear() {
		tree = null;
	}

	@Override
	public void redo() {
		tree.deleteTextFromTree(startPos, length);
	}

	@Override
	public void undo() {
		// The pieces' span minus the deleted length is what remains of them. For example, pieces
		// spanning 100 to 250 with 30 deleted leave 120 chars, which are replaced by the pieces.
		tree.replaceText(replaceStartPos, replaceEndPos - replaceStartPos
				- length, length, pieces);
	}

	public void add(TextPiece... pieces) {
		checkState(replaceStartPos != -1);
		for (int i = 0; i < pieces.length; i++) {
			this.pieces.add(pieces[i]);
			replaceEndPos += pieces[i].getTextLength();
		}
	}

	public boolean checkContinuance(int start, int length) {
		// True when the new range ends where this one began.
		return start + length == startPos;
	}

	public void mergeWith(TextTreeDeleteTextCommand cmd) {
		// Start moves back to the other range and the lengths add up.
		startPos = cmd.startPos;
		length = length + cmd.length;
		int currentPos = cmd.replaceStartPos;
		int index = 0;
		// Earlier pieces of the other command are prepended until the two recorded spans meet;
		// they are read in order and keep that order in front of this command's pieces.
		while (currentPos < replaceStartPos) {
			TextPiece piece = cmd.pieces.elementAt(index);
			pieces.add(index++, piece);
			currentPos += piece.getTextLength();
		}
		checkState(currentPos == replaceStartPos);
		if (cmd.replaceStartPos < replaceStartPos)
			replaceStartPos = cmd.replaceStartPos;
	}

	public void setStartReplacePosition(int startReplacePosition) {
		replaceStartPos = startReplacePosition;
		replaceEndPos = startReplacePosition;
	}
}
