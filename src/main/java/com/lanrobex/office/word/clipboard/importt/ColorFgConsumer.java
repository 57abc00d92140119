/*
 * Converts an Android ForegroundColorSpan into a ColorProperty with its color, which the inherited
 * setInto stores under key 108; the Object overload casts, so any other span type throws
 * ClassCastException.
 */
package com.lanrobex.office.word.clipboard.importt;

import android.text.style.ForegroundColorSpan;

import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;

class ColorFgConsumer extends SimpleAndroidSpanConsumer
{
	protected Property getProperty(ForegroundColorSpan span, IWordDocument doc) {
		return new ColorProperty(span.getForegroundColor());
	}

	protected Property getProperty(Object span, IWordDocument doc) {
		return getProperty((ForegroundColorSpan)span, doc);
	}

	protected int getPropertyName() {
		return 108;
	}
}
