/*
 * The exporter drives each generator through this contract. It calls init once with the first run,
 * then update for each following run, getting back a span to set or null. It calls last for the
 * final run. getFlag supplies the Spanned flag used with setSpan.
 */
package com.lanrobex.office.word.clipboard.export;

import com.lanrobex.office.util.ref.IntRef;
import com.lanrobex.office.wio.docmodel.IFieldsInfo;
import com.lanrobex.office.wio.docmodel.ITextDocument;
import com.lanrobex.office.wio.docmodel.properties.ParagraphPropertiesGetter;
import com.lanrobex.office.wio.docmodel.properties.SpanPropertiesGetterBase;

interface IAndroidSpanGenerator {
	int getFlag();
	
	void init(ParagraphPropertiesGetter parProps,
			  SpanPropertiesGetterBase span, IFieldsInfo fi,
			  int spanStartPos);
	
	Object update(ParagraphPropertiesGetter parProps,
				  SpanPropertiesGetterBase span, IFieldsInfo fi,
				  int initSpanEndPos, IntRef spanStartPos);
	
	Object last(ITextDocument td, IntRef spanStartPos);
}
