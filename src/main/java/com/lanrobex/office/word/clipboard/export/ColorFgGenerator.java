/*
 * Emits a ForegroundColorSpan from the ARGB of the run's property 108, merging neighbouring runs
 * whose properties compare equal.
 */
package com.lanrobex.office.word.clipboard.export;

import android.text.style.ForegroundColorSpan;

import com.lanrobex.office.wio.docmodel.ITextDocument;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;

final class ColorFgGenerator extends SpanPropsGeneratorSimple {
	
	@Override
	protected int getPropertyName() {
		return 108;
	}
	
	protected Object getAndroidSpan(ColorProperty value, ITextDocument td) {
		// Only reached with a non-null value, because the base class never builds spans for null.
		return new ForegroundColorSpan(value.getARGB());
	}
	
	@Override
	protected Object getAndroidSpan(Object value, ITextDocument td) {
		return getAndroidSpan((ColorProperty) value, td);
	}
}
