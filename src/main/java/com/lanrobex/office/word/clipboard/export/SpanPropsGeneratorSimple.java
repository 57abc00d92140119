/*
 * Base for generators whose value is one character property, looked up by the number
 * getPropertyName returns. The raw Property object is the value compared between runs.
 */
package com.lanrobex.office.word.clipboard.export;

import com.lanrobex.office.wio.docmodel.IFieldsInfo;
import com.lanrobex.office.wio.docmodel.properties.ParagraphPropertiesGetter;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.SpanPropertiesGetterBase;

abstract class SpanPropsGeneratorSimple extends AndroidSpanGenerator {
	protected abstract int getPropertyName();
	
	@Override
	protected Property getProperty(ParagraphPropertiesGetter parProps,
								   SpanPropertiesGetterBase span, IFieldsInfo fi) {
		// Null when the run lacks that property, which closes any open span without opening a new
		// one.
		final int propName = getPropertyName();
		return span.getSpecificProperty(propName);
	}
}
