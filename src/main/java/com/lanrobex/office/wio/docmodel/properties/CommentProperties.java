/*
 * Holds the single comment property id Index (1300), registered through PropertyNames.addFromClass
 * at class load.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class CommentProperties extends HashMapElementProperties {
    private static final long serialVersionUID = 1L;
    private static final int CP = 1300;
    public static final int Index = CP;

    static {
        PropertyNames.addFromClass(CommentProperties.class);
    }
}
