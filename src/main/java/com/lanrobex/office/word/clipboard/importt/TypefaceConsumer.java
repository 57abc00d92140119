/*
 * Registers a font in the document from the span's family name, stored under key 1700 of a new
 * FontProperties, and keeps the number returned by addFont as an integer property under key 100.
 * Because of this, consuming a TypefaceSpan changes the document's font table as well as the
 * character properties.
 */
package com.lanrobex.office.word.clipboard.importt;

import android.text.style.TypefaceSpan;

import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.properties.FontProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

final class TypefaceConsumer extends SimpleAndroidSpanConsumer
{
	protected Property getProperty(TypefaceSpan span, IWordDocument doc){
		FontProperties fprops = new FontProperties();
		fprops.setProperty(1700, new StringProperty(span.getFamily()));
		return IntProperty.create(doc.addFont(fprops));
	}

	protected Property getProperty(Object span, IWordDocument doc) {
		return getProperty((TypefaceSpan)span, doc);
	}

	protected int getPropertyName() {
		return 100;
	}
}
