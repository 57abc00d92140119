/*
 * Folds a run's bold (property 105) and italic (104) flags into one Typeface style constant and
 * wraps it in a StyleSpan, so a change in either flag closes the current span.
 */
package com.lanrobex.office.word.clipboard.export;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.lanrobex.office.wio.docmodel.IFieldsInfo;
import com.lanrobex.office.wio.docmodel.ITextDocument;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphPropertiesGetter;
import com.lanrobex.office.wio.docmodel.properties.SpanPropertiesGetterBase;

final class StyleGenerator extends AndroidSpanGenerator {
	
	@Override
	protected Integer getProperty(ParagraphPropertiesGetter parProps,
								  SpanPropertiesGetterBase span, IFieldsInfo fi) {
		final BooleanProperty b = (BooleanProperty) span.getSpecificProperty(105);
		final BooleanProperty i = (BooleanProperty) span.getSpecificProperty(104);
		final boolean bold = b != null && b.getBooleanValue();
		final boolean italic = i != null && i.getBooleanValue();
		// Bold alone gives BOLD, and both flags give BOLD_ITALIC. Plain text yields null rather
		// than NORMAL, so no span is set. Boxed Integers let the base class compare runs with
		// equals.
		return bold ? Integer.valueOf(italic ? Typeface.BOLD_ITALIC : Typeface.BOLD)
					: (italic ? Integer.valueOf(Typeface.ITALIC) : null);
	}
	
	protected Object getAndroidSpan(Integer value, ITextDocument td) {
		return new StyleSpan(value);
	}
	
	@Override
	protected Object getAndroidSpan(Object value, ITextDocument td) {
		return getAndroidSpan((Integer) value, td);
	}
}
