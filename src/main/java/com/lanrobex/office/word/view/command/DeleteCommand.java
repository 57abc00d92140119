/*
 * Deletes a character range from the main text document. validate adjusts the range first: it
 * keeps it off the end of the layout, refuses empty or foreign ranges and ranges that cross table
 * cells, and trims paragraph-end characters at its edges. execute removes the range inside an undo
 * group of the word document and records reflow parameters for the removed length. undo replays
 * the group, steps the document version back and records the reverse reflow. The saved state is
 * the version, start and end.
 */
package com.lanrobex.office.word.view.command;

import android.text.TextUtils;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.WordLayout;

import java.util.Scanner;

/**
 * Delete text.
 * 
 */
public class DeleteCommand extends EditCommand {

	protected static final boolean DEBUG = false;

	private static final int VERSION = 1;

	/**
	 * Where the first newline falls in the range; checkParaEndChar assigns each value and validate
	 * uses it.
	 */
	enum ParaEndCharPosition {
		OneChar, FirstChar, LastChar, MidChar, UnKonw
	}

	private CombinedUndoCommand treeDeleteUndoCmd; // undo word document and text
													// document.

	private int mStart;

	private int mEnd;

	DeleteCommand() {
	}

	DeleteCommand(int start, int end) {
		mStart = start;
		mEnd = end;
	}

	@Override
	public boolean validate(WordDoc model, WordLayout rendering) {
		// validate changes mEnd and mStart in place, so the range that execute uses is the
		// adjusted one.
		if (mEnd == rendering.end()) {
			mEnd--;
		}
		int length = mEnd - mStart;
		if (length <= 0) {
			return false;
		} else if (!rendering.containsAll(mStart, mEnd)) {
			return false;
		} else if (CUtils.acrossTableCells(mStart, mEnd, rendering)) {
			//not support cross cells selection
			setErrorMessage(14);
			return false;
		} else if(length == 1 && rendering.getLayoutForCP(mStart) != rendering.getLayoutForCP(mEnd)){
			return false;
		}

		WordLayout layout = rendering.getLayoutForCP(mStart);
		if(layout == null){
			return false;
		}
		//end line Check 
		if(layout.start() == mStart && layout.end() == mEnd){
			mEnd--;
			length = mEnd - mStart;
			if(length == 0 ){
				return false;
			}
		}
		/*
		 * check delete end char of paragraph .
		 */
		ParaEndCharPosition position = checkParaEndChar(model, rendering);
		switch (position) {
		case OneChar:
			return false;
		case FirstChar:
			mStart++;
			break;
		case LastChar:
			mEnd--;
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Finds the first newline only: "\n" alone gives OneChar, "\nab" FirstChar, "ab\n" LastChar,
	 * "a\nb" MidChar, and text without a newline gives UnKonw.
	 */
	private ParaEndCharPosition checkParaEndChar(WordDoc model, WordLayout rendering) {
		int endIndex = 0;
		int length = mEnd - mStart;
		CharSequence charSequence = model.getText(mStart, mEnd);
		char[] charArray = new char[length];
		TextUtils.getChars(charSequence, 0, length, charArray, 0);
		while (endIndex < length && charArray[endIndex] != '\n') {
			endIndex++;
		}
		ParaEndCharPosition position = ParaEndCharPosition.UnKonw;
		if (endIndex == 0 && length == 1) {
			position = ParaEndCharPosition.OneChar;
		} else if (endIndex == 0 && length > 0) {
			position = ParaEndCharPosition.FirstChar;
		} else if (endIndex > 0 && endIndex == length - 1) {
			position = ParaEndCharPosition.LastChar;
		} else if (endIndex > 0 && endIndex < length - 1) {
			position = ParaEndCharPosition.MidChar;
		} else {
			position = ParaEndCharPosition.UnKonw;
		}
		return position;
	}

	@Override
	public void execute(WordDoc model) {
		TextDocument doc = model.mainTextDocument();
		WordDocument wordDoc = model.wordDocument();
		/*
		 * delete undo command
		 */
		wordDoc.beginUndoCommand();
		doc.delete(mStart, mEnd - mStart);
		treeDeleteUndoCmd = wordDoc.endUndoCommand();
		// Reflow is described as the removed length before and nothing after, so deleting 5..8
		// gives where 5, before 3, after 0.
		setReflowParams(new ReflowParams(mStart, mEnd - mStart, 0));
	}

	@Override
	public void undo(WordDoc model) {
		treeDeleteUndoCmd.undo();
		model.wordDocument().decreaseDocVersion();
		// Undo swaps the lengths: 5..8 gives where 5, before 0, after 3.
		setReflowParams(new ReflowParams(mStart, 0, mEnd - mStart));
	}

	@Override
	protected String saveState() {
		return String.format("%d %d %d", VERSION, mStart, mEnd);
	}

	@Override
	protected void restoreState(String state) {
		Scanner s = new Scanner(state);
		if (s.nextInt() == VERSION) {
			mStart = s.nextInt();
			mEnd = s.nextInt();
		} else {
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public boolean needsReselect() {
		return true;
	}
}
