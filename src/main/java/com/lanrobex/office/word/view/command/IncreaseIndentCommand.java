/*
 * Shifts every paragraph in a character range one indent step right, or one step left on undo.
 * validate first widens the range to whole rendered paragraphs. execute and undo both go through
 * internalExecute, which walks the range paragraph by paragraph. List paragraphs move one list
 * level when the document allows it, and other paragraphs get a left indent 360 units above or
 * below the current one. The range is saved as a versioned text state.
 */
package com.lanrobex.office.word.view.command;

import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.util.UnitUtils;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.WordLayout;
import com.lanrobex.office.word.rendering.paragraph.RenderParagraph;
import com.lanrobex.office.word.view.Selection;

import java.util.Scanner;

public class IncreaseIndentCommand extends EditCommand {

	private static final int VERSION = 1;
	
	/**
	 * Character positions; once validate succeeds they sit on the start of the first paragraph and
	 * the end of the last one.
	 */
	private int mStart;
	private int mEnd;

	IncreaseIndentCommand() {
	}

	IncreaseIndentCommand(int start, int end) {
		mStart = start;
		mEnd = end;
	}

	@Override
	public boolean validate(WordDoc context, WordLayout layout) {
		// Forces at least one character so a collapsed caret still selects its paragraph; e.g.
		// start 10 and end 10 become end 11, and mEnd - 1 = 10 finds the same paragraph.
		mEnd = Math.max(mStart + 1, mEnd);
		layout.normalizeSelection(new Selection(mStart, mEnd));
		RenderParagraph startCp = layout.getRenderParagraphForCP(mStart);
		RenderParagraph endCp = layout.getRenderParagraphForCP(mEnd - 1);
		// A position outside the laid-out text gives no paragraph, and the command is rejected.
		if (startCp == null || endCp == null) {
			return false;
		}
		mStart = startCp.start();
		mEnd = endCp.end();
		return true;
	}

	@Override
	public void execute(WordDoc context) {
		internalExecute(context, false);
	}

	@Override
	public void undo(WordDoc context) {
		internalExecute(context, true);
	}

	/**
	 * Undo applies the reverse step rather than restoring a saved indent, so the result depends on
	 * each paragraph's state at that moment.
	 */
	private void internalExecute(WordDoc context, boolean opposite) {
		WordDocument wordDocument = context.wordDocument();
		// All paragraph changes are bracketed as one undo group in the document model.
		wordDocument.beginUndoCommand();

		final TextDocument textDocument = context.mainTextDocument();

		int paragraphStart = mStart;
		// Each pass handles one paragraph and jumps to its end, which relies on paragraphStart
		// being a paragraph start, as validate arranges.
		while (paragraphStart < mEnd) {
			Paragraph paragraph = context.getParagraph(paragraphStart);
			final int paragraphEnd = paragraph.end();
			final int paragraphLength = paragraphEnd - paragraphStart;
			if (paragraph.hasListItem()) {
				// adjust list level
				final int direction = opposite ? -1 : 1;
				// When the document does not allow the level change, the paragraph is left as it
				// is.
				if (textDocument.canIncreaseListLevel(paragraphStart, paragraphEnd, direction)) {
					textDocument.increaseListLevel(paragraphStart, paragraphLength, direction);
				}
			} else {
				// Converts the current left indent from pixels and adds or subtracts 360; e.g. a
				// value converting to 720 becomes 1080, or 360 on undo.
				final int indent = UnitUtils.pixelsToIndent(paragraph.leftIndent())
						+ (opposite ? -360 : 360);
				ParagraphProperties prop = new ParagraphProperties();
				prop.setProperty(200, IntProperty.create(indent));
				textDocument.setParagraphProperties(paragraphStart, paragraphLength, prop);
			}
			paragraphStart = paragraphEnd;
		}

		wordDocument.endUndoCommand();

		int length = mEnd - mStart;
		// Indenting adds and removes no characters, so the reflow range keeps the same length
		// before and after.
		setReflowParams(new ReflowParams(mStart, length, length));
	}

	@Override
	protected String saveState() {
		// Writes the version, start and end separated by spaces, the order restoreState reads them
		// in.
		return String.format("%d %d %d", VERSION, mStart, mEnd);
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
	}
	
	@Override
	public boolean needsReselect() {
		return false;
	}

}
