/*
 * Reads a u element and reports an underline style and colour to an observer. The val keyword
 * becomes a style code through ImportUtil.getUnderlineStyle. The colour attributes are resolved by
 * DocxColorHandler.getColorValue against the theme. The observer and the theme are both held
 * weakly.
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

public class DocxUnderlineHandler extends OOXMLFixedTagAttrOnlyHandler {

	protected WeakReference<DrawMLTheme> _theme;
	protected WeakReference<DocxUnderlineObserver> _observer;

	public DocxUnderlineHandler(DocxUnderlineObserver observer,
								DrawMLTheme theme) {
		super("u");
		_theme = new WeakReference<DrawMLTheme>(theme);
		_observer = new WeakReference<DocxUnderlineObserver>(observer);


	}

	public interface DocxUnderlineObserver {

		void setUnderline(IntProperty value);

		void setUnderlineColor(ColorProperty value);
	}

	public static void cleanup() {
	}

	@Override
	public void StartParsingTag(String tagName, Attributes atts,
								OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, atts, parser);

		// Once the observer has been collected, the base class still starts the tag but nothing is
		// reported.
		if (_observer.get() == null) {
			return;
		}

		String valS = getAttribute(atts, "val", parser);
		if (valS != null) {
			int res = ImportUtil.getUnderlineStyle(valS);

			_observer.get().setUnderline(IntProperty.create(res));
		}



		// The colour is looked up even when val is absent, so a u element that carries only a
		// colour still reports it. A null result skips the call.
		ColorProperty color = DocxColorHandler.getColorValue(atts, parser, "color", _theme.get());
		if (color != null) {
            _observer.get().setUnderlineColor(color);
        }
	}
}
