/*
 * Inserts label text at a position and attaches a hyperlink over exactly that text. Both edits
 * share one undo group, and undo replays the recorded command. The reflow params report the insert
 * as 0 removed and label-length added, and the undo as the reverse.
 */
package com.lanrobex.office.word.view.command;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.WordLayout;
import com.lanrobex.office.word.util.SUtils;

import java.util.Scanner;

class InsertHyperlinkCommand extends EditCommand {

	private static final int VERSION = 1;
	private CombinedUndoCommand mLegacyUndoCommand;
	private int mWhere;
	private String mLabel;
	private String mLink;

	InsertHyperlinkCommand(int where, String label, String link) {
		mWhere = where;
		mLabel = label;
		mLink = link;
	}

	@Override
	public boolean validate(WordDoc context, WordLayout layout) {
		if (!context.contains(mWhere)) {
			return false;
		}

		// Cleaning happens here, so execute and undo both use the cleaned label's length.
		mLabel = SUtils.clean(mLabel);

		return true;
	}

	@Override
	public void execute(WordDoc context) {
		context.wordDocument().beginUndoCommand();

		TextDocument textDocument = context.mainTextDocument();
		textDocument.insert(mWhere, mLabel);
		final int length = mLabel.length();
		// The link covers the new label exactly; e.g. the label "docs" at 40 is linked over 40 to
		// 44.
		textDocument.insertHyperLink(mWhere, length, mLink);

		mLegacyUndoCommand = context.wordDocument().endUndoCommand();

		setReflowParams(new ReflowParams(mWhere, 0, length));
	}

	@Override
	public void undo(WordDoc context) {
		mLegacyUndoCommand.undo();
		context.wordDocument().decreaseDocVersion();

		final int length = mLabel.length();
		// Undo reports the label's characters as removed at the same position.
		setReflowParams(new ReflowParams(mWhere, length, 0));
	}

	@Override
	protected String saveState() {
		// The label and the link are each turned into one token, so restoreState reads them back
		// with one Scanner.next call each.
		return String.format("%d %d %s %s", VERSION, mWhere, SUtils.asToken(mLabel), SUtils.asToken(mLink));
	}

	@Override
	protected void restoreState(String s) {
		Scanner scanner = new Scanner(s);
		int version = scanner.nextInt();
		if (version != VERSION) {
			throw new UnsupportedOperationException("unknown version: " + version);
		}
		mWhere = scanner.nextInt();
		mLabel = SUtils.fromToken(scanner.next());
		mLink = SUtils.fromToken(scanner.next());
	}

}
