/*
 * Base for paragraph-level generators, whose spans use SPAN_PARAGRAPH instead of the
 * exclusive-inclusive default.
 */
package com.lanrobex.office.word.clipboard.export;

import android.text.Spanned;

abstract class ParagraphPropsGenerator extends AndroidSpanGenerator {
	@Override
	public int getFlag() {
		 return Spanned.SPAN_PARAGRAPH;
	}
}
