/*
 * Chooses a run's background colour. A nonzero highlight (property 119) wins, then an explicit
 * background colour (109). For an automatic background, the colour is the inverse of the
 * foreground (108). The resulting Integer is wrapped in a BackgroundColorSpan.
 */
package com.lanrobex.office.word.clipboard.export;

import android.text.style.BackgroundColorSpan;

import com.lanrobex.office.wio.docmodel.IFieldsInfo;
import com.lanrobex.office.wio.docmodel.ITextDocument;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.HighlightProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphPropertiesGetter;
import com.lanrobex.office.wio.docmodel.properties.SpanPropertiesGetterBase;

final class ColorBgGenerator extends AndroidSpanGenerator {
	
	@Override
	protected Integer getProperty(ParagraphPropertiesGetter parProps,
								  SpanPropertiesGetterBase span, IFieldsInfo fi) {
		final HighlightProperty highlight = (HighlightProperty) span.getSpecificProperty(119);
		if(highlight != null && highlight.getHighlight() != 0) {
			return highlight.getHighlightColor();
		} else {
			final ColorProperty color = (ColorProperty) span.getSpecificProperty(109);
			if(color != null) {
				if(!color.isAuto())
					return color.getARGB();
				else {
					// automatic background: inverse of the foreground colour, fully opaque
					final ColorProperty cfg = (ColorProperty) span.getSpecificProperty(108);
					// Example: a foreground of 0xFF000000 inverts to 0x00FFFFFF, keeps 0xFFFFFF
					// after masking, and gains full alpha, giving opaque white 0xFFFFFFFF.
					if(cfg != null)
						return (~cfg.getARGB() & 0xffffff) | 0xff000000;
				}
			}
		}
		// Null is returned when no highlight or background is set, or when an automatic background
		// has no foreground to invert, so no span opens.
		return null;
	}
	
	protected Object getAndroidSpan(Integer value, ITextDocument td) {
		return new BackgroundColorSpan(value);
	}
	
	@Override
	protected Object getAndroidSpan(Object value, ITextDocument td) {
		return getAndroidSpan((Integer) value, td);
	}
}
