/*
 * Inserts text at a position and turns each newline into a paragraph break that copies the
 * paragraph properties found at the break. It can also apply one set of character formats over the
 * whole insert. execute splits the text into runs between newlines and inserts the pieces in
 * order, then stores the inserted length in the reflow params. undo reads those params back to
 * know what to delete. Only the position and the text are saved, so a restored command has no
 * formats.
 */
package com.lanrobex.office.word.view.command;

import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.WordLayout;
import com.lanrobex.office.word.util.SUtils;
import com.lanrobex.office.word.view.FontFormatSet;

import java.util.Scanner;

public class InsertPlainTextCommand extends EditCommand {

	private static final int VERSION = 1;
	private int mWhere;
	private String mText;
	private FontFormatSet mFormats;
	/**
	 * The reflow params that undo reads exist only after execute, so undo checks this flag first.
	 */
	private boolean mExecuted = false;

	InsertPlainTextCommand() {
	}

	InsertPlainTextCommand(int where, String text, FontFormatSet formats) {
		mWhere = where;
		mText = text;
		mFormats = formats;
	}

	@Override
	public boolean validate(WordDoc context, WordLayout layout) {
		if (!context.contains(mWhere)) {
			return false;
		}

		mText = SUtils.clean(mText);

		// Text that is empty after cleaning is rejected.
		return mText.length() > 0;
	}

	@Override
	public void execute(WordDoc context) {
		final int where = mWhere;
		final TextDocument textDocument = context.mainTextDocument();
		final char[] chars = mText.toCharArray();

		context.wordDocument().beginUndoCommand();

		final int length = chars.length;
		// textStart and textEnd bound the pending run as offsets into the text; each piece lands
		// at where plus its offset because the earlier pieces already fill the positions before
		// it.
		int textStart = 0;
		int textEnd = 0;
		for (int offset = 0; offset < length; offset++) {
			char c = chars[offset];
			if (c == '\n') {
				if (textStart < textEnd) {
					// encountered a text run, insert string as goes
					insertChars(where + textStart, new String(chars, textStart, textEnd - textStart), textDocument);
				}
				// Trace for "ab\ncd" at 10: "ab" goes in at 10, the break at 12 and "cd" at 13.
				insertParaBreak(where + offset, textDocument);
				textStart = offset + 1;
				textEnd = textStart;
			} else {
				textEnd++;
			}

			// The last character flushes the final run; a trailing newline leaves no run to
			// insert.
			if (offset == length - 1 && textStart < textEnd) {
				// encountered a text run, insert string as goes
				insertChars(where + textStart, new String(chars, textStart, textEnd - textStart), textDocument);
			}
		}

		if (mFormats != null) {
			SpanProperties spanProps = mFormats.getSpanProps();
			// The formats cover mText.length(), which includes the newline characters.
			textDocument.setCharacterProperties(mWhere, mText.length(), spanProps);
		}

		context.wordDocument().endUndoCommand();

		setReflowParams(new ReflowParams(mWhere, 0, mText.length()));

		mExecuted = true;
	}

	private void insertChars(int where, String substring, TextDocument textDocument) {
		textDocument.insert(where, substring);
	}

	private void insertParaBreak(int where, TextDocument textDocument) {
		textDocument.insert(where, "\n");
		// The properties at the break are cloned so the new paragraph does not share the same
		// properties object as the paragraph it was split from.
		textDocument.addParagraphBreak(where, textDocument.getPropertiesAt(where, ElementPropertiesType.paragraphProperties)
				.clone());
	}

	@Override
	public void undo(WordDoc context) {
		if (!mExecuted) {
			throw new IllegalStateException("not executed yet");
		}

		// where and after are the position and length execute reported, i.e. exactly the inserted
		// text.
		ReflowParams reflowParams = reflowParams();
		final TextDocument document = context.mainTextDocument();
		final int removeLocation = reflowParams.where;
		final int removeCount = reflowParams.after;

		// The deletion is a fresh undo group in the model; no command recorded by execute is
		// replayed.
		context.wordDocument().beginUndoCommand();
		document.delete(removeLocation, removeCount);
		context.wordDocument().endUndoCommand();

		setReflowParams(new ReflowParams(removeLocation, removeCount, 0));
	}

	@Override
	protected String saveState() {
		return String.format("%d %d %s", VERSION, mWhere, SUtils.asToken(mText));
	}

	@Override
	protected void restoreState(String s) {
		Scanner scanner = new Scanner(s);
		int version = scanner.nextInt();
		if (version != VERSION) {
			throw new UnsupportedOperationException("unknown version: " + version);
		}
		mWhere = scanner.nextInt();
		mText = SUtils.fromToken(scanner.next());
	}
	
	@Override
	public boolean needsReselect() {
		// After this command the selection is set again.
		return true;
	}

}
