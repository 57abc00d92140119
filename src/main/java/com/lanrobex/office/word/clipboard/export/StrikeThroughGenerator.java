/*
 * Maps span property 114 to an Android span for export: getPropertyName picks the property, the
 * Object overload casts it to IntProperty, and a value of 0 yields null, meaning no span is
 * emitted.
 */
package com.lanrobex.office.word.clipboard.export;

import android.text.style.StrikethroughSpan;

import com.lanrobex.office.wio.docmodel.ITextDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

/**
 * Emits a strikethrough span for property 114 when it is set.
 */
final class StrikeThroughGenerator extends SpanPropsGeneratorSimple {

	@Override
	protected int getPropertyName() {
		return 114;
	}

	protected Object getAndroidSpan(IntProperty property, ITextDocument td) {
		return property.getValue() != 0 ? new StrikethroughSpan() : null;
	}

	@Override
	protected Object getAndroidSpan(Object property, ITextDocument td) {
		return getAndroidSpan((IntProperty) property, td);
	}
}
