/*
 * Abstract root for property sets. The int constants are base ids of property groups, spaced in
 * hundreds so that a group's own ids sit just above its base: FontProperties uses 1701 to 1713
 * under Text_FontProperties (1700). The static block gives the three common ids their names, clone
 * gives a shallow copy, and each subclass must implement copyPropertiesTo for a
 * HashMapElementProperties destination.
 */
package com.lanrobex.office.powerpoint.properties;

import java.io.Serializable;

public abstract class ElementProperties extends ElementPropertiesBase implements Cloneable, Serializable
{
    /**
     * CommonProperties and StyleId share the value 0, so 0 is both the common group's base and the
     * style id.
     */
    public static final int CommonProperties = 0;
    public static final int StyleId = 0;
    public static final int SimpleUnknownData = 1;
    public static final int UnknownDataProperties = 2;
    public static final int SectionProperties = 300;
    public static final int Text_ParagraphProperties = 200;
    public static final int Text_SpanProperties = 100;
    public static final int BookmarkProperties = 400;
    public static final int Table_CellProperties = 500;
    public static final int DocumentProperties = 600;
    public static final int FieldProperties = 700;
    public static final int List_ListProperties = 800;
    public static final int LvlProperties = 900;
    public static final int Table_TableProperties = 1000;
    public static final int Table_TableRowProperties = 1100;
    public static final int StyleProperties = 1200;
    /**
     * The values are not declared in numeric order (1400 comes before 1300); only the numbers
     * themselves matter.
     */
    public static final int CommentDocumentProperties = 1400;
    public static final int CommentProperties = 1300;
    public static final int HeaderFooterProperties = 1600;
    public static final int NoteProperties = 1500;
    public static final int Text_FontProperties = 1700;
    public static final int Line_LineProperies = 1800;
    public static final int Text_TextBodyProperies = 1900;
    public static final int Shape_TransformProperties = 2000;
    public static final int Shape_PlaceHolderProperties = 2100;
    public static final int Context_PresentationProperties = 2200;
    public static final int Table_TableStyleProperties = 2400;
    public static final int Table_TablePartProperties = 2500;
    public static final int ChartSpaceProperties = 2600;
    public static final int ChartProtectionProperties = 2700;
    public static final int ChartProperties = 2800;
    public static final int ChartTitleProperties = 2900;
    public static final int ChartManualLayout = 3000;
    public static final int ChartLayout = 3100;
    public static final int ChartPlotArea = 3200;
    public static final int AxisScalingProperties = 3300;
    public static final int View3DProperties = 3400;

    private static final long serialVersionUID = 1L;

    // Registers the common fields under their own values as property ids.
    static
    {
        PropertyNames pNames = PropertyNames.getInstance();
        pNames.addField(StyleId, "StyleId");
        pNames.addField(SimpleUnknownData, "SimpleUnknownData");
        pNames.addField(UnknownDataProperties, "UnknownDataProperties");
    }

    public abstract boolean isEmpty();

    /**
     * Object.clone copies fields one by one, so any objects a subclass references are shared
     * between the original and the copy.
     */
    @Override
    public ElementProperties clone()
    {
        try
        {
            return (ElementProperties) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Reached only after super.clone threw and the stack trace was printed; callers then get
        // null instead of an exception.
        return null;
    }

    // NOTE: INTERFACE. Sub-classes have to implement it.
    public abstract void copyPropertiesTo(HashMapElementProperties dest);
}
