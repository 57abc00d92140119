/*
 * Defines bookmark property ids Name (400) and Hidden (401), registered through
 * PropertyNames.addFromClass at class load.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class BookmarkProperties extends HashMapElementProperties {
    private static final long serialVersionUID = 1L;
    public static final int Name = 400;
    public static final int Hidden = 401;

    static {
        PropertyNames.addFromClass(BookmarkProperties.class);
    }
}
