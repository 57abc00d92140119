/*
 * Abstract base for editing commands, with static factories that build each concrete command. A
 * caller runs validate, which may refuse or adjust a command, then execute, and later possibly
 * undo; the recovery variants default to the plain ones. Subclasses record an error message id and
 * reflow parameters during these calls, for the caller to read back afterwards. saveState and
 * restoreState turn a command's fields into a one-line string and back, which is how CommandWriter
 * and CommandReader persist commands. The default hooks report that every command supports undo,
 * needs reflow and needs reselection, unless a subclass overrides them.
 */
package com.lanrobex.office.word.view.command;

import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.word.content.Span;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.entity.FlipInfo;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.rendering.WordLayout;
import com.lanrobex.office.word.view.FontFormatSet;
import com.lanrobex.office.word.view.ParagraphFormatSet;

import java.io.File;

/**
 * Defines editing commands supported by the editing model.
 * 
 */
public abstract class EditCommand {

	/* error message id */
	private int mErrorMessageResId;

	/* new reflow params */
	private ReflowParams mReflowParams;

	public EditCommand() {

	}

	public static EditCommand insertPlainText(int start, String text, FontFormatSet fontFormat) {
		return new InsertPlainTextCommand(start, text, fontFormat);
	}

	public static EditCommand delete(int start, int end) {
		return new DeleteCommand(start, end);
	}

	public static EditCommand increaseIndent(int start, int end) {
		return new IncreaseIndentCommand(start, end);
	}

	public static EditCommand formatFontStyle(int start, int end, FontFormatSet fontFomrat) {
		return new FormatFontStyleCommand(start, end, fontFomrat);
	}

	public static EditCommand toggleListItem(int start, int end, boolean change) {
		return new ToggleListItemCommand(start, end, change);
	}

	public static EditCommand formatParagraphStyle(int start, int end, ParagraphFormatSet paraFormat) {
		return new FormatParagraphStyleCommand(start, end, paraFormat);
	}

	public static EditCommand insertBookmark(int start, int end, String name) {
		return new InsertBookmarkCommand(start, end, name);
	}

	public static EditCommand deleteBookmark(String name) {
		return new DeleteBookmarkCommand(name);
	}

	/**
	 * With no range given, the bookmark is inserted empty at the start of the text.
	 */
	public static EditCommand insertBookmark(String name) {
		return new InsertBookmarkCommand(0, 0, name);
	}

	public static EditCommand insertImage(int cp, File imageFile, String imageType) {
		return new InsertImageCommand(cp, imageFile, imageType);
	}

	public static EditCommand insertHyperlink(int cp, String address, String text) {
		return new InsertHyperlinkCommand(cp, address, text);
	}

	public static EditCommand editHyperlink(int cp, String address) {
		return new EditHyperlinkCommand(cp, address);
	}

	public static EditCommand paste(WordDocument toModel, int cp) {
		return new PasteCommand(toModel, cp);
	}

	public static EditCommand editImageBound(Span Span, int start, int end) {
		return new EditImageBound(Span, start, end);
	}

	public static EditCommand editGeometryBound(Span Span, int start, int end) {
		return new EditGeometryBound(Span, start, end);
	}

	public static EditCommand editFloatableBound(Span Span, int start, int end) {
		return new EditFloatableBoundCommand(Span, start, end);
	}

	public static EditCommand moveImage(Span Span, int targetStart, int targetEnd) {
		return new MoveImageCommand(Span, targetStart, targetEnd);
	}
	
	public static EditCommand insertPresetGeometry(int cp, String presetName, Geometry geometry) {
		return new InsertPresetGeometryCommand(cp, presetName, geometry); 
	}
	
	public static EditCommand moveGeometry(Span Span, int targetStart, int targetEnd) {
		return new MoveGeometryCommand(Span, targetStart, targetEnd);
	}
	
	public static EditCommand rotateGeometry(Span Span, float newRotation) {
		return new RotateGeometryCommand(Span, newRotation);
	}
	
	public static EditCommand flipGeometry(Span Span, FlipInfo flipInfo, long centX, long centY) {
		return new FlipGeometryCommand(Span, flipInfo, centX, centY);
	}

	/**
	 * Defaults that subclasses override, as DeleteBookmarkCommand does to skip reflow and
	 * reselection.
	 */
	public boolean supportUndoRedo() {
		return true;
	}

	public boolean needsReflow() {
		return true;
	}

	public boolean needsReselect() {
		return true;
	}

	/**
	 * Stays 0 until a subclass calls setErrorMessage, as DeleteCommand does with 14 for a range
	 * that crosses table cells.
	 */
	public final int errorMessageResId() {
		return mErrorMessageResId;
	}

	/**
	 * Validation used when commands are replayed; by default it matches normal validation.
	 */
	public boolean recoveryValidate(WordDoc model, WordLayout rendering) {
		return validate(model, rendering);

	}

	public void recoveryExecute(WordDoc model) {
		execute(model);
	}

	/**
	 * Null until a subclass records parameters, normally during execute or undo.
	 */
	public final ReflowParams reflowParams() {
		return mReflowParams;
	}

	protected final void setErrorMessage(int resId) {
		mErrorMessageResId = resId;
	}

	protected final void setReflowParams(ReflowParams params) {
		mReflowParams = params;
	}

	/**
	 * Must accept exactly the string produced by saveState, and is called on an instance built
	 * with the no-argument constructor.
	 */
	protected abstract void restoreState(String state);

	/**
	 * The result is written as one line of the log, so it must hold no line break.
	 */
	protected abstract String saveState();

	public abstract void execute(WordDoc model);

	public abstract void undo(WordDoc model);

	public abstract boolean validate(WordDoc model, WordLayout rendering);

	/**
	 * Reflow parameters.
	 */
	public static class ReflowParams {
		public final int where;
		public final int before;
		public final int after;

		ReflowParams(int where, int before, int after) {
			this.where = where;
			this.before = before;
			this.after = after;
		}

		/**
		 * Lets several regions be chained into a list, each one pointing to the next; the setters
		 * return this so calls can be chained.
		 */
		private ReflowParams nextReflowParams = null;
		private boolean finalIndicator = false;

		public ReflowParams setNextReflowParams(ReflowParams params) {
			nextReflowParams = params;
			return this;
		}

		public ReflowParams getNextReflowParams() {
			return nextReflowParams;
		}

		public boolean isFinalIndicator() {
			return finalIndicator;
		}

		public ReflowParams setFinalIndicator(boolean finalIndicator) {
			this.finalIndicator = finalIndicator;
			return this;
		}
	}

}
