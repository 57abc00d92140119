/*
 * Removes a named bookmark from the main text document and records that change so it can be
 * undone. validate accepts only a non-empty name of a bookmark that exists. execute looks the
 * bookmark up again and removes it inside an undo group of the word document, keeping the combined
 * undo command that results. undo replays it. Neither step asks for reflow or reselection. The
 * saved state is the version and the name as a token.
 */
package com.lanrobex.office.word.view.command;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.RangesTree;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.WordLayout;
import com.lanrobex.office.word.util.SUtils;

import java.util.Scanner;

/**
 * Delete bookmark.
 * 
 */
public class DeleteBookmarkCommand extends EditCommand {
	private static final int VERSION = 1;
	private String mName;
	private CombinedUndoCommand mLegacyUndoCommand;

	/**
	 * No-argument constructor used when commands are rebuilt from a log; restoreState then
	 * supplies the name.
	 */
	DeleteBookmarkCommand() {
	}

	DeleteBookmarkCommand(String name) {
		mName = name;
	}

	@Override
	public boolean validate(WordDoc model, WordLayout rendering) {
		if (SUtils.isEmpty(mName)) {
			return false;
		}
		TextDocument doc = model.mainTextDocument();
		RangesTree.Range<BookmarkProperties> range = doc.getBookmark(mName);
		return range != null;
	}

	@Override
	public void execute(WordDoc model) {
		WordDocument wordDoc = model.wordDocument();
		TextDocument doc = model.mainTextDocument();
		RangesTree.Range<BookmarkProperties> range = doc.getBookmark(mName);
		wordDoc.beginUndoCommand();
		doc.removeBookmark(range);
		// Wrapping the removal between begin and end makes the document gather its changes into
		// one combined command, which undo needs.
		mLegacyUndoCommand = wordDoc.endUndoCommand();
	}

	@Override
	public void undo(WordDoc model) {
		mLegacyUndoCommand.undo();
		// Undo relies on execute having run first to set the legacy command, and then steps the
		// document version back.
		model.wordDocument().decreaseDocVersion();
	}

	@Override
	protected String saveState() {
		// The name goes through asToken so it can be read back as a single Scanner token in
		// restoreState.
		return String.format("%d %s", VERSION, SUtils.asToken(mName));
	}

	@Override
	protected void restoreState(String state) {
		Scanner s = new Scanner(state);
		int version = s.nextInt();
		if (version != VERSION) {
			throw new UnsupportedOperationException("unknown version: " + version);
		}
		mName = SUtils.fromToken(s.next());
	}

	@Override
	public boolean needsReflow() {
		return false;
	}

	@Override
	public boolean needsReselect() {
		return false;
	}
}
