/*
 * Imports any StrikethroughSpan as the value 1 under the strike property; the Object overload
 * casts the span, so another span type throws ClassCastException. StrikeThroughGenerator reads 1
 * back as nonzero.
 */
package com.lanrobex.office.word.clipboard.importt;

import android.text.style.StrikethroughSpan;

import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;

/**
 * Writes 1 under property 114, the strikethrough flag.
 */
final class StrikethroughConsumer extends SimpleAndroidSpanConsumer
{
	protected Property getProperty(StrikethroughSpan span, IWordDocument doc) {
		return IntProperty.create(1);
	}

	protected Property getProperty(Object span, IWordDocument doc) {
		return getProperty((StrikethroughSpan)span, doc);
	}

	protected int getPropertyName() {
		return 114;
	}
}
