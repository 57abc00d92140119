/*
 * Base for property lookups. Subclasses supply getPropertyImpl, and the public getters go through
 * getProperty, which turns the Property.NULL sentinel into a Java null so that the typed getters
 * can fall back to the caller's default.
 */
package com.lanrobex.office.powerpoint.properties;

public abstract class ElementPropertiesBase
{
    public abstract Property getPropertyImpl(int propertyId);

    public final Property getProperty(int propertyId)
    {
        Property property = getPropertyImpl(propertyId);
        if (property == Property.NULL)
        {
            return null;
        }
        return property;
    }
    /**
     * Unlike getProperty this is not final, so subclasses may override it; here it only delegates.
     */
    public Property getSpecificProperty(int propertyId)
    {
    	return getProperty(propertyId);
    }

    public final int getIntProperty(int propertyId, int defaultValue)
    {
        Property property = getProperty(propertyId);
        if (property == null)
        {
            return defaultValue;
        }
        // The cast is unchecked, so a property of another type stored under this id throws
        // ClassCastException rather than returning defaultValue. Example: with NULL stored and
        // defaultValue 5, the method returns 5.
        IntProperty intProperty = (IntProperty) property;
        return intProperty.getValue();
    }

    public final double getPercentageProperty(int propertyId, double defaultValue)
    {
        Property property = getProperty(propertyId);
        if (property == null)
        {
            return defaultValue;
        }
        PercentageProperty percentageProperty = (PercentageProperty) property;
        return percentageProperty.getPercentage();
    }

    public final boolean getBooleanProperty(int propertyId, boolean defaultValue)
    {
        Property property = getProperty(propertyId);
        if (property == null)
        {
            return defaultValue;
        }
        BooleanProperty booleanProperty = (BooleanProperty) property;
        return booleanProperty.getBooleanValue();
    }
}
