/*
 * Finds where a word beginning at an index ends, returning the index of the first separator or -1
 * when none follows.
 */
package com.lanrobex.office.powerpoint.util;

public class TextUtils {
	
	/**
	 * Space, tab and newline count here. For example, "ab c" from 0 gives 2.
	 */
	public static int findWordEnd(CharSequence text, int start) {
		final int itemCount = text.length();

		for (int cs = start; cs < itemCount; cs++) {
			char ch = text.charAt(cs);

			if (ch == ' ' || ch == '\t' || ch == '\n') {
				return cs;
			}
		}

		return -1;
	}

	/**
	 * Only space and tab count here; it takes the smaller index, or the one found if only one
	 * exists.
	 */
	public static int findWordEnd(String text, int start) {
		int nxtSpace = text.indexOf(' ', start);
		int nxtTab = text.indexOf('\t', start);
		int end;
		
		if (nxtSpace == -1) {
			end = nxtTab;
		} else if (nxtTab == -1) {
			end = nxtSpace;
		} else {
			end = Math.min(nxtSpace, nxtTab);
		}
		
		return end;
	}

	public static boolean isWordSeparator(char ch) {
		return ch == ' ' || ch == '\t';
	}

}
