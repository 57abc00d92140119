/*
 * Changes the bounds of a floating object by delegating to a command chosen from the span: a
 * geometry bound edit for shapes, an image bound edit for images, or a command that does nothing
 * otherwise. Each call passes straight through to that delegate, then copies the delegate's reflow
 * parameters so callers read them from this wrapper. Reselection is never requested. The saved
 * state holds only the version and mWhere.
 */
package com.lanrobex.office.word.view.command;

import com.lanrobex.office.word.content.Span;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.WordLayout;

import java.util.Scanner;

/**
 * Edit floatable bound command, support shape and image.
 * 
 */
public class EditFloatableBoundCommand extends EditCommand {

	private static final int VERSION = 1;

	private int mWhere;

	private EditCommand mEditCommand;

	public EditFloatableBoundCommand(Span Span, int start, int end) {
		// The shape test comes first, so a span that is both a shape and an image is treated as a
		// shape.
		if (Span.isShape()) {
			mEditCommand = new EditGeometryBound(Span, start, end);
		} else if(Span.image()){
			mEditCommand = new EditImageBound(Span,start, end);
		}else {
			mEditCommand = new NullCommand();
		}
	}

	@Override
	public boolean validate(WordDoc model, WordLayout rendering) {
		return mEditCommand.validate(model, rendering);
	}

	@Override
	public void execute(WordDoc model) {
		mEditCommand.execute(model);
		setReflowParams(mEditCommand.reflowParams());
	}

	@Override
	public void recoveryExecute(WordDoc model) {
		// Replay goes through the delegate's own recovery path rather than its plain execute.
		mEditCommand.recoveryExecute(model);
		setReflowParams(mEditCommand.reflowParams());
	}

	@Override
	public void undo(WordDoc model) {
		mEditCommand.undo(model);
		setReflowParams(mEditCommand.reflowParams());
	}

	@Override
	protected String saveState() {
		return String.format("%d %d", VERSION, mWhere);
	}

	@Override
	protected void restoreState(String state) {
		Scanner s = new Scanner(state);
		int version = s.nextInt();
		if (version != VERSION) {
			throw new UnsupportedOperationException("unknown version: " + version);
		}
		mWhere = s.nextInt();
	}

	@Override
	public boolean needsReselect() {
		return false;
	}

}
