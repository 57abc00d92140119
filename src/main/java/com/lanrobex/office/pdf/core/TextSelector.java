package com.lanrobex.office.pdf.core;

import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Hands a text processor the words of a page that fall inside a selection box, line by line in
 * array order.
 */
class TextSelector {
	private final TextWord mText[][];
	private final RectF mSelectBox;

	public TextSelector(TextWord[][] text, RectF selectBox) {
		mText = text;
		mSelectBox = selectBox;
	}

	public void select(TextProcessor tp) {

		ArrayList<TextWord[]> lines;
		float start, end;

		if (mText == null)
			return;
		if (mSelectBox == null)
			return;

		/* Pull out the set of intersecting lines */
		lines = new ArrayList<TextWord[]>();
		// A line counts as hit when its first word overlaps the box vertically; each line must
		// have at least one word, or line[0] throws.
		for (TextWord[] line : mText) {
			if (line[0].bottom > mSelectBox.top
					&& line[0].top < mSelectBox.bottom)
				lines.add(line);
		}

		/* For each line, pull out the set of intersecting words */
		for (TextWord[] line : lines) {
			boolean topTs = line[0].top < mSelectBox.top;
			boolean botTs = line[0].bottom > mSelectBox.bottom;
			// A line crossing both box edges is the only line of the selection, so only the
			// horizontal span between the two x values is taken, in either drag direction.
			if (topTs && botTs) {
				/* Both top and bottom touch the selection line */
				start = Math.min(mSelectBox.left, mSelectBox.right);
				end = Math.max(mSelectBox.left, mSelectBox.right);
			} else if (topTs) {
				/* Only top touches the selection line */
				start = mSelectBox.left;
				end = Float.POSITIVE_INFINITY;
			} else if (botTs) {
				/* Only bottom touches the selection line */
				start = Float.NEGATIVE_INFINITY;
				end = mSelectBox.right;
			} else {
				/* Only middle touches the selection line */
				start = Float.NEGATIVE_INFINITY;
				end = Float.POSITIVE_INFINITY;
			}

			tp.onStartLine();

			/* Find all the words on a line */
			for (TextWord word : line) {
				// A word is kept if any part of it overlaps the open interval (start, end);
				// infinite bounds take the whole rest of the line.
				if (word.right > start && word.left < end) {
					tp.onWord(word);
				}
			}

			tp.onEndLine();
		}
	}
}
