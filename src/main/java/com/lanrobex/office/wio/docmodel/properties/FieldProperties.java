/*
 * Property ids 700 to 702 named Formula, Locked and Dirty, plus field-kind name strings,
 * registered through PropertyNames.addFromClass at class load.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class FieldProperties extends HashMapElementProperties
{
    private static final long serialVersionUID = 1L;
    
    /**
     * The text has two spaces before the \* MERGEFORMAT switch, so exact comparisons must keep
     * them.
     */
    public static String InlineShapeFieldName = "SHAPE  \\* MERGEFORMAT";
    public static String HyperlinkFieldName = "HYPERLINK";
    public static String EmbedObjectFieldName = "EMBED";
    public static String ImportPictureFieldName = "INCLUDEPICTURE";
    public static String TOCFieldName = "TOC";
    
    public static final int Formula = 700;
    public static final int Locked = 701;
    public static final int Dirty = 702;
    
    static
    {
        PropertyNames.addFromClass(FieldProperties.class);
    }


}
