/*
 * A command that always fails validation and does nothing on execute, undo or restore; its saved
 * state is null.
 */
package com.lanrobex.office.word.view.command;

import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.WordLayout;

public class NullCommand extends  EditCommand{

	@Override
	public boolean validate(WordDoc doc, WordLayout layout) {
		return false;
	}

	@Override
	public void execute(WordDoc doc) {
	}

	@Override
	public void undo(WordDoc doc) {
	}

	@Override
	protected String saveState() {
		return null;
	}

	@Override
	protected void restoreState(String state) {
	}

}
