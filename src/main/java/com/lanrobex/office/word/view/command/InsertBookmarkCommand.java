/*
 * Places a named bookmark over a character range of the main text, replacing any bookmark that
 * already has that name. execute records the model changes as one undo group and keeps the
 * resulting command, which undo replays before lowering the document version. The range and the
 * name are saved as a versioned text state.
 */
package com.lanrobex.office.word.view.command;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.RangesTree;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.WordLayout;
import com.lanrobex.office.word.util.SUtils;

import java.util.Scanner;

class InsertBookmarkCommand extends EditCommand {

	private static final int VERSION = 1;
	/**
	 * Set only by execute, so undo requires execute to have run first.
	 */
	private CombinedUndoCommand mLegacyUndoCommand;
	private int mStart;
	private int mEnd;
	private String mName;

	InsertBookmarkCommand() {
	}

	InsertBookmarkCommand(int start, int end, String name) {
		mStart = start;
		mEnd = end;
		mName = name;
	}

	@Override
	public boolean validate(WordDoc context, WordLayout layout) {
		// Only reversed ranges fail; start == end passes as an empty bookmark.
		if (mStart > mEnd) {
			return false;
		}

		// A bookmark needs a name that SUtils.isEmpty does not reject.
		return !SUtils.isEmpty(mName);
	}

	@Override
	public void execute(WordDoc context) {
		WordDocument wordDocument = context.wordDocument();
		TextDocument textDocument = context.mainTextDocument();

		wordDocument.beginUndoCommand();

		BookmarkProperties bookmarkProperties = new BookmarkProperties();
		bookmarkProperties.setProperty(400, new StringProperty(mName));

		// Looking the name up first keeps names unique, and the removal falls inside the same undo
		// group as the addition.
		RangesTree.Range<BookmarkProperties> previousBookmarkRange = textDocument.getBookmark(this.mName);
		if (previousBookmarkRange != null) {
			textDocument.removeBookmark(previousBookmarkRange);
		}

		// Length is end minus start; e.g. 5 and 12 give a 7-character bookmark.
		textDocument.addBookmark(mStart, mEnd - mStart, bookmarkProperties);

		mLegacyUndoCommand = wordDocument.endUndoCommand();
	}

	@Override
	public boolean needsReflow() {
		return false;
	}

	@Override
	public boolean needsReselect() {
		return false;
	}

	@Override
	public void undo(WordDoc context) {
		mLegacyUndoCommand.undo();
		context.wordDocument().decreaseDocVersion();
	}

	@Override
	protected String saveState() {
		// The name is turned into a single token so that restoreState can read it back with one
		// Scanner.next call.
		return String.format("%d %d %d %s", VERSION, mStart, mEnd, SUtils.asToken(mName));
	}

	@Override
	protected void restoreState(String s) {
		Scanner scanner = new Scanner(s);
		int version = scanner.nextInt();
		if (version != VERSION) {
			throw new UnsupportedOperationException("unknown version: " + version);
		}
		mStart = scanner.nextInt();
		mEnd = scanner.nextInt();
		mName = SUtils.fromToken(scanner.next());
	}

}
