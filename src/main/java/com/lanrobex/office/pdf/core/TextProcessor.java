package com.lanrobex.office.pdf.core;

/**
 * Receives the selected words line by line.
 */
interface TextProcessor {
	/**
	 * Called before the words of each line; onEndLine closes that line.
	 */
	void onStartLine();

	void onWord(TextWord word);

	void onEndLine();
}
