/*
 * Maps every SubscriptSpan to the integer 2 under key 112 without reading any of the span's
 * fields; SuperscriptConsumer uses the same key with the value 1.
 */
package com.lanrobex.office.word.clipboard.importt;

import android.text.style.SubscriptSpan;

import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;

final class SubscriptConsumer extends SimpleAndroidSpanConsumer
{
	protected Property getProperty(SubscriptSpan span, IWordDocument doc) {
		return IntProperty.create(2);
	}

	protected Property getProperty(Object span, IWordDocument doc) {
		return getProperty((SubscriptSpan)span, doc);
	}

	protected int getPropertyName() {
		return 112;
	}
}
