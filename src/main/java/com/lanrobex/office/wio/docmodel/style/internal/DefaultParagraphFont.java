/*
 * Defines the built-in default span style: the constructor marks it default, names it "Default
 * Paragraph Font", unhides it when used and gives it UI priority 1.
 */
package com.lanrobex.office.wio.docmodel.style.internal;

import com.lanrobex.office.wio.docmodel.style.SpanStyle;

/**
 * A {@link SpanStyle} representing 'Default Paragraph Font'
 */
public class DefaultParagraphFont extends SpanStyle {

    public static final String DEFAULT_NAME = "Default Paragraph Font";

    private static final long serialVersionUID = 1L;

    public DefaultParagraphFont() {
        setDefault(true);
        setName(DEFAULT_NAME);
        setUnhideWhenUsed(true);
        setUIPriority(1);
    }
}
