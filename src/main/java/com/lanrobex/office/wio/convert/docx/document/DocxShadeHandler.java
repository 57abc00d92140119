/*
 * Reads one shading element at its start tag and reports up to three values to an observer: a
 * pattern mapped from val, a pattern colour and a fill colour. Both colours are resolved by
 * DocxColorHandler.getColorValue from a theme colour name, a tint, a shade and a literal colour,
 * together with the theme given at construction.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.DrawML.theme.DrawMLTheme;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.convert.docx.ImportUtil;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Reads the "shd" element: the pattern, the pattern colour and the fill colour (each may be a theme colour)
 * are reported separately, and only when present.
 */
public class DocxShadeHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface IDocxShadeObserver {
		void setShadePattern(IntProperty pattern);

		void setShadeColor(ColorProperty color);

		void setShadeFill(ColorProperty fill);
	}

	/**
	 * Observer and theme are held weakly. If the observer has been collected, nothing is reported;
	 * a collected theme is passed on as null.
	 */
	protected WeakReference<IDocxShadeObserver> _observer;
	protected WeakReference<DrawMLTheme> _theme;

	public DocxShadeHandler(IDocxShadeObserver observer, DrawMLTheme theme) {
		super("shd");
		_observer = new WeakReference<IDocxShadeObserver>(observer);
		_theme = new WeakReference<DrawMLTheme>(theme);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes atts, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, atts, parser);
		IDocxShadeObserver observer = _observer.get();
		if (observer == null) {
			return;
		}
		// The pattern string is mapped to an integer style by ImportUtil.getShadeStyle before it
		// is wrapped.
		String val = getAttribute(atts, "val", parser);
		if (val != null) {
			observer.setShadePattern(IntProperty.create(ImportUtil.getShadeStyle(val)));
		}
		DrawMLTheme theme = _theme.get();
		// The four colour attributes are passed as read, with missing ones as null; a null result
		// is not reported.
		ColorProperty color = DocxColorHandler.getColorValue(getAttribute(atts, "themeColor", parser),
				getAttribute(atts, "themeTint", parser), getAttribute(atts, "themeShade", parser),
				getAttribute(atts, "color", parser), theme);
		if (color != null) {
			observer.setShadeColor(color);
		}
		// The fill uses a parallel set of attributes whose names contain Fill, so colour and fill
		// are independent and either may be reported without the other.
		ColorProperty fill = DocxColorHandler.getColorValue(getAttribute(atts, "themeFill", parser),
				getAttribute(atts, "themeFillTint", parser), getAttribute(atts, "themeFillShade", parser),
				getAttribute(atts, "fill", parser), theme);
		if (fill != null) {
			observer.setShadeFill(fill);
		}
	}
}
