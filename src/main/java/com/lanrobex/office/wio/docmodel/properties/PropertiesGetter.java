/*
 * Looks up single property values for a document in its styles and defaults. Subclasses supply
 * getSpecificProperty and must set _wordDoc before any helper runs, because every helper reads the
 * document's Styles through it. Span defaults fall back from the document's own defaults to
 * SpanProperties.DEFAULTS. Style lookups either walk a style's whole base chain or check only its
 * immediate base.
 */
package com.lanrobex.office.wio.docmodel.properties;

import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;
import com.lanrobex.office.wio.docmodel.style.Style;
import com.lanrobex.office.wio.docmodel.style.Styles;

public abstract class PropertiesGetter extends ElementPropertiesBase {
	
	protected IWordDocument _wordDoc;

	@Override
	public abstract Property getSpecificProperty(int property);

	protected final Property getDefaultSpanProperty(int property) {
		// The document's defaults win. SpanProperties.DEFAULTS is used only when the document has
		// no default span properties or they lack this id.
		ElementProperties defaults = _wordDoc.getStyles().getDefaultSpanProperties();
		Property ret = defaults != null ? defaults.getProperty(property)
				: null;
		if (ret == null) {
			ret = SpanProperties.DEFAULTS.getProperty(property);
		}
		return ret;
	}

	protected final Property getParagraphPropertyFromStyle(Style paragraphStyle, int property) {
		Styles styles = _wordDoc.getStyles();
		Property ret = null;
		// Starts with the given style itself and follows base IDs until a ParagraphStyle defines
		// the id or getStyle returns null. Styles of other kinds are passed over, but their bases
		// are still followed.
		while (paragraphStyle != null) {
			if (paragraphStyle instanceof ParagraphStyle) {
				ParagraphStyle pStyle = (ParagraphStyle) paragraphStyle;
				ElementProperties pProperties = pStyle.getParagraphProps();
				if (pProperties != null) {
					ret = pProperties.getProperty(property);
					if (ret != null) {
						break;
					}
				}
			}
			paragraphStyle = styles.getStyle(paragraphStyle.getBaseID());
		}
		return ret;
	}

	protected final Property getParagraphPropertyFromStyle2(Style paragraphStyle,
			int property) {
		// Skips the given style and reads only its immediate base, with no further walk. The
		// argument must be non-null, because its base ID is read.
		paragraphStyle = _wordDoc.getStyles().getStyle(
				paragraphStyle.getBaseID());
		if (paragraphStyle instanceof ParagraphStyle) {
			ParagraphStyle pStyle = (ParagraphStyle) paragraphStyle;
			ElementProperties props = pStyle.getParagraphProps();
			if (props != null) {
				return props.getProperty(property);
			}
		}
		return null;
	}

	protected final Property getSpanPropertyFromStyle1(Style spanStyle, int property) {
		Styles styles = _wordDoc.getStyles();
		Property ret = null;
		// This is the same chain walk as the paragraph version, applied to SpanStyle span
		// properties.
		while (spanStyle != null) {
			if (spanStyle instanceof SpanStyle) {
				SpanStyle sStyle = (SpanStyle) spanStyle;
				ElementProperties sProperties = sStyle.getSpanProps();
				if (sProperties != null) {
					ret = sProperties.getProperty(property);
					if (ret != null) {
						break;
					}
				}
			}
			spanStyle = styles.getStyle(spanStyle.getBaseID());
		}
		return ret;
	}

	protected final Property getSpanPropertyFromStyle(Style spanStyle, int property) {
		// Like getParagraphPropertyFromStyle2, this checks only the immediate base span style.
		spanStyle = _wordDoc.getStyles().getStyle(spanStyle.getBaseID());
		if (spanStyle instanceof SpanStyle) {
			SpanStyle sStyle = (SpanStyle) spanStyle;
			ElementProperties props = sStyle.getSpanProps();
			if (props != null) {
				return props.getProperty(property);
			}
		}
		return null;
	}
	
}
