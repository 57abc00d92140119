/*
 * Fixes the moved element's length at one character, leaving subclasses to supply how that
 * character is re-inserted at the target.
 */
package com.lanrobex.office.word.view.command;

import com.lanrobex.office.word.content.Span;
import com.lanrobex.office.word.content.WordDoc;

public abstract class MoveOneCharElementCommand extends MoveElementCommand {

	public MoveOneCharElementCommand(Span span, int where, int to) {
		super(span, where, to);
	}

	@Override
	protected int getElementLen() {
		return 1;
	}

	@Override
	protected abstract void insertElement(int to, WordDoc doc);

}
