/*
 * Reads a border element's style, size and color and reports them as a BorderProperty to the
 * observer, keyed by the element's name. No fixed tag name is given to the base class, so one
 * instance can serve several border elements. The name passed to the observer is the parsed tag
 * name after StripTagName.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.DrawML.theme.DrawMLTheme;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.convert.docx.ImportUtil;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class DocxBorderHandler extends OOXMLFixedTagAttrOnlyHandler {

    public static interface IDocxBorderObserver {
        void setBorder(String tagName, BorderProperty border);
    }

    protected WeakReference<IDocxBorderObserver> _observer;

    protected WeakReference<DrawMLTheme> _theme;
    
    public DocxBorderHandler(IDocxBorderObserver observer, DrawMLTheme theme) {
        super(null);
        _theme = new WeakReference<DrawMLTheme>(theme);
        _observer  = new WeakReference<IDocxBorderObserver>(observer);
    }

    @Override
    public void StartParsingTag(String name, Attributes attrs, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(name, attrs, parser);
        IDocxBorderObserver observer = _observer.get();
        // If the observer has been collected, the element is skipped.
        if(observer == null) {
            return;
        }

        // Attribute names are built by prepending the prefix of namespace id -1, and an element
        // without val reports nothing.
        String prefix = parser.GetNameSpaceByID(-1).getPrefix();
        String val = attrs.getValue(prefix + "val");
        if (val == null) {
            return;
        }

        int border_style = ImportUtil.getBorderStyle(val);
        String szStr = attrs.getValue(prefix + "sz");
        // Size defaults to 4 when sz is absent; a non-numeric sz makes Integer.parseInt throw
        // NumberFormatException.
        int sz = (szStr != null) ? Integer.parseInt(szStr) : 4;

        ColorProperty color = DocxColorHandler.getColorValue(attrs, parser, "color", _theme.get());

        BorderProperty bp = BorderProperty.create(border_style, sz, color);
        observer.setBorder(StripTagName(name, parser), bp);
    }

    public static final void cleanup() {
    }

}
