/*
 * Lookup contract that maps a named theme slot to a color; SchemeColorProperty resolves through
 * getSchemeColor and passes the same scheme on.
 */
package com.lanrobex.office.wio.docmodel.color;

public interface ColorScheme {

    enum ColorSchemeEnum {
        Accent1, Accent2, Accent3, Accent4, Accent5, Accent6, Text1, Text2, Background1, Background2, Light1, Light2, Dark1, Dark2, HyperlinkFollowed, Hyperlink,
        StyleColor, TextColor,
    };

    interface ColorSchemeReference {
        ColorScheme getColorScheme();
    }

    public ColorPropertyExt getSchemeColor(ColorSchemeEnum index);
}
