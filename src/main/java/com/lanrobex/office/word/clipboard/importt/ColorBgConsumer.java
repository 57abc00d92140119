/*
 * Converts an Android BackgroundColorSpan into a ColorProperty with its color, which the inherited
 * setInto stores under key 109; the Object overload casts, so any other span type throws
 * ClassCastException.
 */
package com.lanrobex.office.word.clipboard.importt;

import android.text.style.BackgroundColorSpan;

import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;

final class ColorBgConsumer extends SimpleAndroidSpanConsumer
{
	protected Property getProperty(BackgroundColorSpan span, IWordDocument doc) {
		return new ColorProperty(span.getBackgroundColor());
	}

	protected Property getProperty(Object span, IWordDocument doc) {
		return getProperty((BackgroundColorSpan)span, doc);
	}

	protected int getPropertyName() {
		return 109;
	}
}
