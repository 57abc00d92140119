/*
 * Turns property 106 into an Android UnderlineSpan during export; the Object overload casts to
 * IntProperty, and any nonzero style, whatever its kind, becomes a plain underline, while 0 gives
 * null.
 */
package com.lanrobex.office.word.clipboard.export;

import android.text.style.UnderlineSpan;

import com.lanrobex.office.wio.docmodel.ITextDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

/**
 * Emits an underline span for property 106 when it holds any underline style.
 */
final class UnderlineGenerator extends SpanPropsGeneratorSimple {

	@Override
	protected int getPropertyName() {
		return 106;
	}

	protected Object getAndroidSpan(IntProperty property, ITextDocument td) {
		return property.getValue() != 0 ? new UnderlineSpan() : null;
	}

	@Override
	protected Object getAndroidSpan(Object property, ITextDocument td) {
		return getAndroidSpan((IntProperty) property, td);
	}
}
