/*
 * Integer codes for vertical alignment: Top 0, Center 1, Both 2, Bottom 3.
 */
package com.lanrobex.office.wio.docmodel.properties;

/**
 * Vertical alignment of text.
 */
public class VAlignmentProperty {
    public static final int Top = 0;
    public static final int Center = 1;
    public static final int Both = 2;
    public static final int Bottom = 3;
}
