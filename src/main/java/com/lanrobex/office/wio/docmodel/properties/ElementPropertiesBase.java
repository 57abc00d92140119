/*
 * Turns a subclass's raw lookup into typed reads: getProperty maps the Property.NULL marker to
 * null, and the typed getters return the caller's default for null. Example:
 * getIntProperty(GridSpan, 1) with no entry gives 1. A present entry of another type fails the
 * cast with ClassCastException.
 */
package com.lanrobex.office.wio.docmodel.properties;

public abstract class ElementPropertiesBase {
    /**
     * Not final, so subclasses may redirect it; by default it is plain getProperty.
     */
    public Property getSpecificProperty(int nProperty)
    {
        return getProperty(nProperty);
    }

    public abstract Property getPropertyImpl(int nProperty);

    public final Property getProperty(int nProperty)
    {
        Property p = getPropertyImpl(nProperty);
        return p == Property.NULL ? null : p;
    }

    public final boolean getBooleanProperty(int nProperty, boolean defaultVal)
    {
        Property p = getProperty(nProperty);
        return p == null ? defaultVal : ((BooleanProperty)p).getBooleanValue();
    }

    public final int getIntProperty(int nProperty, int defaultVal)
    {
        Property p = getProperty(nProperty);
        return p == null ? defaultVal : ((IntProperty)p).getValue();
    }

    public final String getStringProperty(int nProperty, String defaultVal)
    {
        Property p = getProperty(nProperty);
        return p == null ? defaultVal : ((StringProperty)p).getValue();
    }
}
