/*
 * Property ids 600 to 603 for document Title, Subject, Author and Description, registered through
 * PropertyNames.addFromClass when the class loads.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class DocumentProperties extends HashMapElementProperties {

    private static final long serialVersionUID = 1L;
    private static final int DP = 600;

    public static final int Title = DP + 0;
    public static final int Subject = DP + 1;
    public static final int Author = DP + 2;
    public static final int Description = DP + 3;
    
    
    static {
        PropertyNames.addFromClass(DocumentProperties.class);
    }
}
