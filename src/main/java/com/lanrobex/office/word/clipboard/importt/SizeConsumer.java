/*
 * Converts an imported AbsoluteSizeSpan into the document's size property: the Object overload
 * casts the span, and the size is doubled, e.g. 12 becomes 24; SizeGenerator halves it back on
 * export.
 */
package com.lanrobex.office.word.clipboard.importt;

import android.text.style.AbsoluteSizeSpan;

import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;

/**
 * Writes the span's size, taken as points, in half points under property 107.
 */
final class SizeConsumer extends SimpleAndroidSpanConsumer
{
	protected Property getProperty(AbsoluteSizeSpan span, IWordDocument doc) {
		return IntProperty.create(span.getSize() * 2);
	}

	protected Property getProperty(Object span, IWordDocument doc) {
		return getProperty((AbsoluteSizeSpan)span, doc);
	}

	protected int getPropertyName() {
		return 107;
	}
}
