/*
 * An Android InputFilter, reached through one lazily created shared instance, that drops Private
 * Use Area characters from inserted text. Returning null lets the framework keep the input as
 * typed.
 */
package com.lanrobex.sdk.view.excel;

import android.text.InputFilter;
import android.text.Spanned;

public class SpecialCharactersFilter implements InputFilter {

	public static SpecialCharactersFilter getInstance() {
		if (_instance == null) {
			_instance = new SpecialCharactersFilter();
		}
		return _instance;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

		int lastIdx = start;
		StringBuilder builder = null;
		for (int i = lastIdx; i < end; i++) {
			char chr = source.charAt(i);

			if (SpecialCharacters.isSpecial(chr)) {
				// add string from lastIdx to i to builder
				if (builder == null) {
					builder = new StringBuilder(end - start - 1);
				}

				builder.append(source, lastIdx, i);

				lastIdx = i + 1;
			}

		}

		if (builder != null) {
			builder.append(source, lastIdx, end);
		}

		// return the filtered text, or null if nothing was removed
		return builder;
	}

	private SpecialCharactersFilter() {
	}

	private static SpecialCharactersFilter _instance;
}
