/*
 * Turns a paragraph's alignment value (property 208) into an Android AlignmentSpan. Value 1
 * becomes centred, and values 0 and 2 become the opposite edge only when that edge differs from
 * the default for the paragraph's reading direction.
 */
package com.lanrobex.office.word.clipboard.export;

import android.text.Layout;
import android.text.style.AlignmentSpan;

import com.lanrobex.office.wio.docmodel.IFieldsInfo;
import com.lanrobex.office.wio.docmodel.ITextDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphPropertiesGetter;
import com.lanrobex.office.wio.docmodel.properties.SpanPropertiesGetterBase;

final class AlignmentGenerator extends ParagraphPropsGenerator {
	
	@Override
	protected Layout.Alignment getProperty(ParagraphPropertiesGetter parProps,
									SpanPropertiesGetterBase span, IFieldsInfo fi) {
		IntProperty property = (IntProperty) parProps.getSpecificProperty(208);
		if(property != null)
			switch(property.getValue()) {
				// Value 0 needs a span only in right-to-left paragraphs. In left-to-right ones it
				// equals ALIGN_NORMAL, the layout default, so it falls through to null.
				case 0:		final boolean rtl = parProps.isRightToLeft();
							if(rtl) return Layout.Alignment.ALIGN_OPPOSITE;
							break;
				case 1:		return Layout.Alignment.ALIGN_CENTER;
				case 2:		final boolean ltr = !parProps.isRightToLeft();
							if(ltr) return Layout.Alignment.ALIGN_OPPOSITE;
							break;
				default:	break;
			}
		
		// Null means no span, and the base class treats a null value as an idle run with nothing
		// to emit.
		return null;
	}

	protected Object getAndroidSpan(Layout.Alignment value, ITextDocument td) {
		return value != null ? new AlignmentSpan.Standard(value) : null;
	}

	@Override
	protected Object getAndroidSpan(Object value, ITextDocument td) {
		return getAndroidSpan((Layout.Alignment) value, td);
	}
}
