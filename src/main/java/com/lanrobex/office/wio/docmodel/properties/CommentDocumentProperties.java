/*
 * Property ids 1400 to 1402 for a comment's Author, Initials and Date, registered through
 * PropertyNames.addFromClass when the class loads.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class CommentDocumentProperties extends HashMapElementProperties {

    private static final long serialVersionUID = 1L;
    private static final int CP = 1400;

    public static final int Author = CP;
    public static final int Initials = CP + 1;
    public static final int Date = CP + 2;


    static {
        PropertyNames.addFromClass(CommentDocumentProperties.class);
    }
}
