/*
 * Pastes a separate WordDocument into the main text and keeps a plain-text fallback. The first
 * execute records the paste as one undo command and remembers the value paste returns. Later
 * executes replay that recording, and undo reverses it, each adjusting the document version.
 * recoveryExecute inserts the cleaned plain text instead; that text, the position and the returned
 * value are all that saveState writes.
 */
package com.lanrobex.office.word.view.command;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.ITextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.WordLayout;
import com.lanrobex.office.word.util.SUtils;

import java.util.Scanner;

class PasteCommand extends EditCommand {

	private WordDocument mPasteDocument;
	private int mWhere;
	private int mAfter;
	private CombinedUndoCommand mLegacyCommand;
	private String mRecoveryReplacement;

	PasteCommand() {
		super();
	}

	PasteCommand(WordDocument pasteDocument, int where) {
		mPasteDocument = pasteDocument;
		mWhere = where;
	}

	private static final int VERSION = 1;

	@Override
	public boolean validate(WordDoc doc, WordLayout layout) {
		if (!doc.contains(mWhere)) {
			return false;
		}
		return true;
	}

	@Override
	public void execute(WordDoc doc) {
		// A null recorded command marks the first run; every later run replays the recorded paste
		// instead of pasting again.
		if (mLegacyCommand == null) {
			doc.wordDocument().beginUndoCommand();
			// The returned value becomes the new length for reflow here, and the removed length in
			// undo.
			mAfter = doc.mainTextDocument().paste(mPasteDocument, mWhere);
			mLegacyCommand = doc.wordDocument().endUndoCommand();

			ITextDocument textDoc = mPasteDocument.getMainText();
			mRecoveryReplacement = SUtils.clean(mPasteDocument.getMainText()
					.getText(0, textDoc.getTextLength()).toString());
		} else {
			mLegacyCommand.redo();
			doc.wordDocument().increaseDocVersion();
		}
		setReflowParams(new EditCommand.ReflowParams(mWhere, 0, mAfter));
	}

	@Override
	public void recoveryExecute(WordDoc doc) {
		InsertPlainTextCommand insertTextCommand = new InsertPlainTextCommand(
				mWhere, mRecoveryReplacement, null);
		insertTextCommand.execute(doc);
		setReflowParams(insertTextCommand.reflowParams());
	}

	@Override
	public void undo(WordDoc doc) {
		mLegacyCommand.undo();
		doc.wordDocument().decreaseDocVersion();
		setReflowParams(new EditCommand.ReflowParams(mWhere, mAfter, 0));
	}

	@Override
	protected String saveState() {
		// Fields are space-separated, and the replacement goes through asToken so restoreState can
		// read it back with a single Scanner token.
		return String.format("%d %d %d %s", VERSION, mWhere, mAfter,
				SUtils.asToken(mRecoveryReplacement));
	}

	@Override
	protected void restoreState(String state) {
		Scanner s = new Scanner(state);
		int v = s.nextInt();
		if (v == VERSION) {
			mWhere = s.nextInt();
			mAfter = s.nextInt();
			mRecoveryReplacement = SUtils.fromToken(s.next());
		} else {
			throw new UnsupportedOperationException("unknown version: " + v);
		}
	}

}
