/*
 * Turns a range of paragraphs into a new list, or strips their list items. validate must run
 * first: it rejects bad ranges and ranges spanning table cells, then widens mStart and mEnd to
 * whole paragraph bounds. execute builds one list and its paragraph properties, then walks the
 * range paragraph by paragraph inside a single recorded undo command, which undo replays. Text
 * length is unchanged, so reflow uses the same length before and after.
 */
package com.lanrobex.office.word.view.command;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ListDefinitions;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphPropertiesGetter;
import com.lanrobex.office.wio.util.ListUtils;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.WordLayout;
import com.lanrobex.office.word.rendering.paragraph.RenderParagraph;
import com.lanrobex.office.word.view.Selection;

import java.util.Scanner;

public class ToggleListItemCommand extends EditCommand {

	private int mStart;
	private int mEnd;
	private boolean mNumbered;
	private CombinedUndoCommand treeToggleListUndoCmd;

	private static final int VERSION = 1;

	ToggleListItemCommand() {
		super();
	}

	ToggleListItemCommand(int start, int end, boolean numbered) {
		mStart = start;
		mEnd = end;
		mNumbered = numbered;
	}

	@Override
	public boolean validate(WordDoc doc, WordLayout layout) {
		if (mStart > mEnd || !layout.containsAll(mStart, mEnd)) {
			return false;
		}
		if (CUtils.acrossTableCells(mStart, mEnd, layout)) {
			setErrorMessage(14);
			return false;
		}

		// Gives an empty range one character so that both ends find a paragraph. For example,
		// 10..10 becomes 10..11, and both lookups then use the paragraph holding position 10.
		mEnd = Math.max(mStart + 1, mEnd);
		Selection sel = new Selection(mStart, mEnd);
		layout.normalizeSelection(sel);
		RenderParagraph s = layout.getRenderParagraphForCP(mStart);
		// mEnd is exclusive, so the last paragraph is the one that holds position mEnd - 1.
		RenderParagraph e = layout.getRenderParagraphForCP(mEnd - 1);

		if (s == null || e == null) {
			return false;
		}
		// widen the range to whole paragraphs
		mStart = s.start();
		mEnd = e.end();

		return true;
	}

	@Override
	public void execute(WordDoc doc) {
		TextDocument mainTextDoc = doc.mainTextDocument();
		WordDocument wordDocument = doc.wordDocument();

		ParagraphPropertiesGetter getter = new ParagraphPropertiesGetter();
		getter.init(wordDocument, mainTextDoc, mStart);
		// The argument is 1 when mNumbered is false and 0 when it is true. The returned reference
		// then serves as the abstract source for the list id that is actually applied.
		int listRef = wordDocument.createList(ListDefinitions.createList(!mNumbered ? 1 : 0));
		int listId = wordDocument.createList(ListUtils
				.createListFromAbstract(listRef));

		// One property set, with both indents forced to zero, is applied to every paragraph in the
		// range, so all of them share a single list id.
		ParagraphProperties parProps = ListUtils.makeParagraphProperties(
				listId, -1);
		// 200: left indent, 202: first line indent
		parProps.setProperty(200, IntProperty.ZERO);
		parProps.setProperty(202, IntProperty.ZERO);

		wordDocument.beginUndoCommand();
		int start = mStart;
		// The first paragraph decides for the whole range: if it is a list item, list items are
		// removed, otherwise every paragraph joins the new list.
		boolean removeLists = doc.getParagraph(mStart).hasListItem();
		// Each pass moves start to the current paragraph's end. For example, paragraphs 0..5 and
		// 5..12 with mEnd 12 give lengths 5, then 7.
		while (start < mEnd) {
			Paragraph paragraph = doc.getParagraph(start);
			int end = paragraph.end();
			int len = end - start;
			if (removeLists) {
				if (paragraph.hasListItem()) {
					mainTextDoc.removeList(start, len);
				}
			} else {
				mainTextDoc.setParagraphProperties(start, len, parProps);
			}
			start = end;
		}
		treeToggleListUndoCmd = wordDocument.endUndoCommand();
		int len = mEnd - mStart;
		setReflowParams(new EditCommand.ReflowParams(mStart, len, len));
	}

	@Override
	public void undo(WordDoc doc) {
		treeToggleListUndoCmd.undo();
		doc.wordDocument().decreaseDocVersion();
		int len = mEnd - mStart;
		setReflowParams(new EditCommand.ReflowParams(mStart, len, len));
	}

	@Override
	protected String saveState() {
		return String.format("%d %d %d %b", VERSION, mStart, mEnd, mNumbered);
	}

	@Override
	protected void restoreState(String state) {
		Scanner s = new Scanner(state);
		int v = s.nextInt();
		if (v == VERSION) {
			mStart = s.nextInt();
			mEnd = s.nextInt();
			mNumbered = s.nextBoolean();
		} else {
			throw new UnsupportedOperationException("unknown version: " + v);
		}
	}

	@Override
	public boolean needsReselect() {
		return false;
	}

}
