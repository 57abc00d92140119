/*
 * Paragraph-level generator that delegates to LeadingMarginProperty. Paragraphs without
 * indentation produce null and no span. Consecutive paragraphs with equal indents merge into one
 * LeadingMarginSpan.Standard.
 */
package com.lanrobex.office.word.clipboard.export;

import com.lanrobex.office.wio.docmodel.IFieldsInfo;
import com.lanrobex.office.wio.docmodel.ITextDocument;
import com.lanrobex.office.wio.docmodel.properties.ParagraphPropertiesGetter;
import com.lanrobex.office.wio.docmodel.properties.SpanPropertiesGetterBase;

final class LeadingMarginGenerator extends ParagraphPropsGenerator {
	
	@Override
	protected LeadingMarginProperty getProperty(ParagraphPropertiesGetter parProps,
												SpanPropertiesGetterBase span, IFieldsInfo fi) {
		return LeadingMarginProperty.create(parProps);
	}
	
	protected Object getAndroidSpan(LeadingMarginProperty property, ITextDocument td) {
		return property.getSpan();
	}
	
	@Override
	protected Object getAndroidSpan(Object property, ITextDocument td) {
		return getAndroidSpan((LeadingMarginProperty) property, td);
	}
}
