package com.lanrobex.office.wio.docmodel.properties;

/** Capitalization modes for span properties */
public class CapsProperty {
    public static final int NONE = 0;
    public static final int SMALLCAPS = 1;
    public static final int ALLCAPS = 2;
}
