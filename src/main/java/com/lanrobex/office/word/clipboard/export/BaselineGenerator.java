/*
 * Maps the run's property 112 to a SuperscriptSpan for value 1 or a SubscriptSpan for value 2.
 */
package com.lanrobex.office.word.clipboard.export;

import android.text.style.MetricAffectingSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;

import com.lanrobex.office.wio.docmodel.ITextDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

final class BaselineGenerator extends SpanPropsGeneratorSimple {
	
	@Override
	protected int getPropertyName() {
		return 112;
	}
	
	protected Object getAndroidSpan(IntProperty property, ITextDocument td) {
		final MetricAffectingSpan result;
		switch(property.getValue()) {
			case 1:		result = new SuperscriptSpan();
						break;
			case 2:		result = new SubscriptSpan();
						break;
			// Any other value yields null, which the exporter skips without setting a span, though
			// the run still counts as a distinct value.
			default:	result = null;
						break;
		}
		return result;
	}
	
	@Override
	protected Object getAndroidSpan(Object property, ITextDocument td) {
		return getAndroidSpan((IntProperty) property, td);
	}
}
