/*
 * Base for generators that merge runs with equal property values into one Android span. init
 * records the first run's value and start, and each update compares the following run's value. On
 * a change, update returns a span for the finished run and reports that run's start. last closes
 * the final run. Subclasses only look up the value and build the span.
 */
package com.lanrobex.office.word.clipboard.export;

import android.text.Spanned;

import com.lanrobex.office.util.ref.IntRef;
import com.lanrobex.office.wio.docmodel.IFieldsInfo;
import com.lanrobex.office.wio.docmodel.ITextDocument;
import com.lanrobex.office.wio.docmodel.properties.ParagraphPropertiesGetter;
import com.lanrobex.office.wio.docmodel.properties.SpanPropertiesGetterBase;

abstract class AndroidSpanGenerator implements IAndroidSpanGenerator {
	protected abstract Object getProperty(ParagraphPropertiesGetter parProps,
										  SpanPropertiesGetterBase span, IFieldsInfo fi);
	
	protected abstract Object getAndroidSpan(Object property, ITextDocument td);
	
	/**
	 * Start of the run currently open, as an offset into the text being built.
	 */
	private int _spanStartPos;
	private Object _previousProperty;
	
	protected final Object getPrevProperty() {
		return _previousProperty;
	}
	
	/*
	 * IAndroidSpanGenerator
	 */
	@Override
	public int getFlag() {
		return Spanned.SPAN_EXCLUSIVE_INCLUSIVE;
	}
	
	@Override
	public final void init(ParagraphPropertiesGetter parProps,
						   SpanPropertiesGetterBase span, IFieldsInfo fi,
						   int spanStartPos) {
		_spanStartPos = spanStartPos;
		_previousProperty = getProperty(parProps, span, fi);
	}
	
	@Override
	public final Object update(ParagraphPropertiesGetter parProps,
							   SpanPropertiesGetterBase span, IFieldsInfo fi,
							   int initSpanEndPos, IntRef spanStartPos) {
		final Object property = getProperty(parProps, span, fi);
		// A change is a different reference that is also not equal by equals, so two nulls or two
		// equal values keep the run open. Example: bold runs start at 0 and 5 and italic starts at
		// 9; the only span is returned by the update at 9, with start 0.
		if(property != _previousProperty
				&& (property == null || _previousProperty == null
					|| !property.equals(_previousProperty))) {
			// The closed run's start goes out through spanStartPos. The next run begins at
			// initSpanEndPos, where the caller ends the returned span.
			spanStartPos.value = _spanStartPos;
			_spanStartPos = initSpanEndPos;
			final Object previous = _previousProperty;
			_previousProperty = property;
			return previous != null ? getAndroidSpan(previous,
													 parProps.getTextDocument()) : null;
		}
		return null;
	}
	
	@Override
	public final Object last(ITextDocument td, IntRef spanStartPos) {
		// The start is reported even when no span is returned, so callers must check the returned
		// object for null first.
		spanStartPos.value = _spanStartPos;
		return _previousProperty != null ? getAndroidSpan(_previousProperty, td) : null;
	}
}
