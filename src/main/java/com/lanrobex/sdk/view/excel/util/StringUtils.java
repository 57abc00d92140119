/*
 * Replaces each non-overlapping occurrence of a text within a string, optionally ignoring case,
 * and reports how many were replaced through count.
 */
package com.lanrobex.sdk.view.excel.util;

import com.lanrobex.office.util.ref.IntRef;

public class StringUtils {

	public static String replaceAll(String str, String text, String repl, boolean useCase, IntRef count) {
		// An empty search text replaces nothing.
		int strLen = text.length();
		String replacedText = str;
		if (!useCase) {
			replacedText = str.toLowerCase();
			text = text.toLowerCase();
		}
		
		
		// Matches are found in the lowered copy, but pieces are copied from the original str, so
		// the unmatched parts keep their case. For example, "aXa" with "x" replaced by "y" gives
		// "aya".
		int last = 0, current = 0;
		int cnt = 0;
		StringBuilder sb = new StringBuilder();
		while (current != -1 && strLen > 0) {
			current = replacedText.indexOf(text, last);
			if (current != -1) {
				sb.append(str.subSequence(last, current));
				sb.append(repl);
				last = current + strLen;
				cnt++;
			}
		}
		sb.append(str.subSequence(last, str.length()));
		
		if (count != null)
			count.value = cnt;

		return sb.toString();
	}
}
