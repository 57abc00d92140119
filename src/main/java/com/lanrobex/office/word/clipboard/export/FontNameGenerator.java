package com.lanrobex.office.word.clipboard.export;

import android.text.style.TypefaceSpan;

import com.lanrobex.office.wio.docmodel.ITextDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

/**
 * Emits a typeface span with the name of the document font that property 100 points to.
 */
final class FontNameGenerator extends SpanPropsGeneratorSimple {

	@Override
	protected int getPropertyName() {
		return 100;
	}

	protected Object getAndroidSpan(IntProperty property, ITextDocument td) {
		// The value is an index into the document's font table.
		String name = td.getWordDocument().getFontName(property.getValue());
		// An index with no font name yields no span.
		return name != null ? new TypefaceSpan(name) : null;
	}

	@Override
	protected Object getAndroidSpan(Object property, ITextDocument td) {
		// The cast assumes the property is an IntProperty; any other type throws
		// ClassCastException.
		return getAndroidSpan((IntProperty) property, td);
	}
}
