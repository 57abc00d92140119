/*
 * Maps every SuperscriptSpan to the integer 1 under key 112 without reading the span;
 * SubscriptConsumer writes 2 to that same key.
 */
package com.lanrobex.office.word.clipboard.importt;

import android.text.style.SuperscriptSpan;

import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;

final class SuperscriptConsumer extends SimpleAndroidSpanConsumer
{
	protected Property getProperty(SuperscriptSpan span, IWordDocument doc) {
		return IntProperty.create(1);
	}

	protected Property getProperty(Object span, IWordDocument doc) {
		return getProperty((SuperscriptSpan)span, doc);
	}

	protected int getPropertyName() {
		return 112;
	}
}
