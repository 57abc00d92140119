/*
 * Base for commands that move an element of the main text from one position to another; subclasses
 * give the element's length and how a copy of it is inserted. execute inserts the copy at the
 * target and then deletes the original, shifting the delete position when the insert landed before
 * it. undo runs the same two steps with the positions reversed. Reflow is reported as one range
 * when source and target share a paragraph, and otherwise as a chained remove range and insert
 * range.
 */
package com.lanrobex.office.word.view.command;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.content.Span;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.WordLayout;

import java.util.Scanner;

public abstract class MoveElementCommand  extends EditCommand
{

	private static final int VERSION=1;
	protected CombinedUndoCommand mLegacyUndoCommand;
	protected int mWhere;
	protected int mToWhere;
	/**
	 * Kept for subclasses; nothing in this class reads it.
	 */
	protected Span span;
	
	public MoveElementCommand(Span span,int where,int mToWhere)
	{
		this.mWhere=where;
		this.mToWhere=mToWhere;
		this.span=span;
	}
	@Override
	public boolean validate(WordDoc context, WordLayout layout) {
		// Moving to the same position is rejected, which matches needsReflow returning false for
		// that case.
		if(mWhere==mToWhere)
		{
			return false;
		}
		// The checked span is the one character after mWhere, cut back when it would reach the
		// layout end; e.g. with end 100, where 99 gives end 99.
		int end=mWhere+1;
		if(end==layout.end())
		{
			end--;
		}
		return layout.containsAll(mWhere,end)&&context.containsAll(mToWhere, end);
	}
	@Override
	public void execute(WordDoc context) {
		final WordDocument wordDocument = context.wordDocument();
		// supportWordDocUndoRedo always returns false, so no model undo group is opened, and undo
		// works by doing the reverse move.
		if (supportWordDocUndoRedo()) {
			wordDocument.beginUndoCommand();
		}
		insertElement(mToWhere, context);
		final int elementLen = getElementLen();
		int copyWhere = mWhere;
		// An insert before the original pushes it right by the element length; e.g. length 1,
		// where 20, to 5: insert at 5, then delete at 21.
		if (mToWhere < mWhere) {
			copyWhere += elementLen;
		}
		deleteElement(copyWhere, context);
		if (supportWordDocUndoRedo()) {
			mLegacyUndoCommand = wordDocument.endUndoCommand();
		}

		// Both paragraphs are looked up after the move, at the original positions.
		final Paragraph wherePara = context.getParagraph(mWhere);
		final Paragraph whereToPara = context.getParagraph(mToWhere);
		if (wherePara.intersects(whereToPara)) {
			// Same paragraph: one range starting at the earlier position, with elementLen removed
			// and elementLen added.
			setReflowParams(new ReflowParams(Math.min(mWhere, mToWhere), elementLen, elementLen));
		} else if (mToWhere < mWhere) {
			// Backward move: first the insert at the target, then the removal at where +
			// elementLen, marked as the last range of the chain.
			ReflowParams params1 = new ReflowParams(mToWhere, 0, elementLen);
			ReflowParams params2 = params1.setNextReflowParams(new ReflowParams(mWhere + elementLen, elementLen, 0));
			params2.setFinalIndicator(true);
			setReflowParams(params1);
		} else {
			// Forward move: the removal at the source, then the insert at mToWhere - elementLen,
			// because the delete shifted the target left; e.g. where 5, to 20, length 1 reports
			// the insert at 19.
			ReflowParams params1 = new ReflowParams(mWhere, elementLen, 0);
			params1.setNextReflowParams(new ReflowParams(mToWhere - elementLen, 0, elementLen).setFinalIndicator(true));
			setReflowParams(params1);
		}

	}
	@Override
	public boolean needsReflow() {
		return mToWhere != mWhere;

	}
	protected  void deleteElement(int copyWhere, WordDoc context)
	{
		TextDocument textDocument = context.mainTextDocument();
		textDocument.delete(copyWhere, getElementLen());
	}
	@Override
	public void undo(WordDoc context) {
		final WordDocument wordDocument = context.wordDocument();
		final int elementLen = getElementLen();
		// The element now sits at mToWhere after a backward move, or at mToWhere - elementLen
		// after a forward one; deleteWhere is where the original goes back.
		int copyWhere = mToWhere;
		int deleteWhere = mWhere;
		if (mToWhere < mWhere) {
			deleteWhere += elementLen;
		} else {
			copyWhere -= elementLen;
		}
		insertElement(deleteWhere, context);
		// If the copy goes in before the current element, that element has moved right by
		// elementLen and is deleted there.
		deleteElement(deleteWhere < copyWhere ? copyWhere + elementLen : copyWhere, context);
		if (supportWordDocUndoRedo()) {
			mLegacyUndoCommand = wordDocument.endUndoCommand();
		}
		final Paragraph wherePara = context.getParagraph(copyWhere);
		final Paragraph whereToPara = context.getParagraph(deleteWhere);
		if (wherePara.intersects(whereToPara)) {
			setReflowParams(new ReflowParams(Math.min(copyWhere, deleteWhere), elementLen, elementLen));
		} else if (deleteWhere < copyWhere) {
			ReflowParams params1 = new ReflowParams(deleteWhere, 0, elementLen);
			params1.setNextReflowParams(new ReflowParams(copyWhere + elementLen, elementLen, 0));
			setReflowParams(params1);
		} else {
			ReflowParams params1 = new ReflowParams(copyWhere, elementLen, 0);
			params1.setNextReflowParams(new ReflowParams(deleteWhere - elementLen, 0, elementLen));
			setReflowParams(params1);
		}
	}
	@Override
	public boolean supportUndoRedo() {
		return true;
	}
	private boolean supportWordDocUndoRedo()
	{
		return false;
	}
	/**
	 * Subclasses give the element's length in characters, and it must not change between execute
	 * and undo.
	 */
	protected abstract int getElementLen();
	protected abstract void insertElement(int where,WordDoc context);
	@Override
	protected String saveState() {
		// Writes only the version and the two positions; span is not part of the state.
		return String.format("%d %d %d", VERSION, mWhere, mToWhere);
	}
	@Override
	protected void restoreState(String s) {
		Scanner scanner = new Scanner(s);
		int version = scanner.nextInt();
		if (version != VERSION) {
			throw new UnsupportedOperationException("unknown version: " + version);
		}
		mWhere = scanner.nextInt();
		mToWhere = scanner.nextInt();
	}

}
