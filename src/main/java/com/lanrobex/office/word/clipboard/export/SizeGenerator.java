package com.lanrobex.office.word.clipboard.export;

import android.text.style.AbsoluteSizeSpan;

import com.lanrobex.office.wio.docmodel.ITextDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

/**
 * Emits the font size of property 107 (half points) as an absolute size in points.
 */
final class SizeGenerator extends SpanPropsGeneratorSimple {

	@Override
	protected int getPropertyName() {
		return 107;
	}

	protected Object getAndroidSpan(IntProperty property, ITextDocument td) {
		// Half points become points by integer division, so 21 (10.5 pt) gives 10. The second
		// argument makes Android read the size in dips.
		return new AbsoluteSizeSpan(property.getValue() / 2, true);
	}

	@Override
	protected Object getAndroidSpan(Object property, ITextDocument td) {
		return getAndroidSpan((IntProperty) property, td);
	}
}
