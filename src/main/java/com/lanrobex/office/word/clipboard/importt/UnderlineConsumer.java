/*
 * Maps an imported UnderlineSpan to value 1 without reading the span; UnderlineGenerator turns any
 * nonzero value back into a plain underline, so a round trip keeps the underline but not its
 * style.
 */
package com.lanrobex.office.word.clipboard.importt;

import android.text.style.UnderlineSpan;

import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;

/**
 * Writes a single underline (1) under property 106.
 */
final class UnderlineConsumer extends SimpleAndroidSpanConsumer
{
	protected Property getProperty(UnderlineSpan span, IWordDocument doc) {
		return IntProperty.create(1);
	}

	protected Property getProperty(Object span, IWordDocument doc) {
		return getProperty((UnderlineSpan)span, doc);
	}

	protected int getPropertyName() {
		return 106;
	}
}
