package com.lanrobex.office.word.geometry;

/**
 * Closes the current sub-path with a line back to its start.
 */
public class CloseCommand extends Command {

	/**
	 * Has no coordinates; toString only names the command.
	 */
	@Override
	public String toString() {
		return "CloseCommand";
	}
}
