/*
 * Abstract base for the property sets attached to document elements, defining the id range of each
 * family and the operations every set must supply. Each family takes a block of a hundred ids,
 * e.g. cell properties start at 500 and field properties at 700, matching the constants in those
 * subclasses. Ids 0 to 2 are shared by all families and are registered with PropertyNames here.
 */
package com.lanrobex.office.wio.docmodel.properties;

import java.io.Serializable;

public abstract class ElementProperties extends ElementPropertiesBase
    implements Cloneable, Serializable
{
    private static final long serialVersionUID = 1L;

    public static final int StyleId = 0;
    public static final int SimpleUnknownData = 1;
    public static final int UnknownDataProperties = 2;

    public static final int SpanProperties_2 = 100;
    public static final int ParagraphProperties = 200;
    public static final int SectionProperties = 300;
    public static final int BookmarkProperties = 400;
    public static final int CellProperties = 500;
    public static final int DocumentProperties = 600;
    public static final int FieldProperties = 700;
    public static final int ListProperties = 800;
    public static final int LvlProperties = 900;
    public static final int TableProperties = 1000;
    public static final int TableRowProperties = 1100;
    public static final int StyleProperties = 1200;
    /** The id for the cp for the comment properties. */
    public static final int CommentProperties = 1300;
    public static final int CommentDocumentProperties = 1400;
    public static final int NoteProperties = 1500;
    public static final int HeaderFooterProperties = 1600;
    public static final int FontProperties = 1700;
    public static final int RevisionsProperty = 1800;
    
    /**
     * Common ids use the block starting at 0, the same value as StyleId.
     */
    public static final int CommonProperties = 0;

    static
    {
        PropertyNames.addField(StyleId, "StyleId");
        PropertyNames.addField(SimpleUnknownData, "SimpleUnknownData");
        PropertyNames.addField(UnknownDataProperties, "UnknownDataProperties");
    }

    public abstract HashMapElementProperties compareTo(HashMapElementProperties properties);

    public abstract void copyPropertiesTo(HashMapElementProperties result);

    public abstract boolean isEmpty();

    /**
     * Makes a shallow copy through Object.clone; if copying throws, the stack trace is printed and
     * null is returned, so callers must handle null.
     */
    public ElementProperties clone() {
        try {
            return (ElementProperties) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        } catch (Exception e){
        	e.printStackTrace();
        }
        return null;
    }
}
