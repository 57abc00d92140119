/*
 * Compares and reads span properties, and falls back to SpanProperties.DEFAULTS when a property is
 * absent from the given set.
 */
package com.lanrobex.office.wio.util;

import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesBase;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;

public class PropertyUtils {

    /**
     * Two absent properties count as equal, one absent property counts as unequal, and two present
     * ones are compared with equals.
     */
    public static boolean IsPropertyEqual(ElementProperties first, ElementProperties second, int propertyId){

        Property firstProp = first.getProperty(propertyId);
        Property secondProp = second.getProperty(propertyId);

        if (firstProp != null){
            return secondProp != null && secondProp.equals(firstProp);
        } else {
            return secondProp == null;
        }
    }

    /**
     * Either set may be null; the custom value wins, and the default set is consulted only when
     * the custom set lacks the id.
     */
    private static Property getProperty(int propertyID, ElementPropertiesBase customProps, ElementPropertiesBase defaultProps){
        Property prop = customProps != null ? customProps.getProperty(propertyID): null;
        if (prop == null && defaultProps != null){
            prop = defaultProps.getProperty(propertyID);
        }
        return prop;
    }

    public static int getUnderline(ElementProperties props)
    {
        // 106: underline
        IntProperty intProp = (IntProperty) getProperty(106, props, SpanProperties.DEFAULTS);
        return intProp.getValue();
    }

    public static int getUnderlineColor(ElementProperties props){
        // 113: underline color, 108: font color
        ColorProperty colorProperty = (ColorProperty) props.getProperty(113);
        // An underline color that is missing or automatic follows the font color, which in turn
        // falls back to the defaults.
        if (colorProperty == null || colorProperty.isAuto()) {
            colorProperty = (ColorProperty) getProperty(108, props, SpanProperties.DEFAULTS);
        }
        // automatic color is opaque black
        return !colorProperty.isAuto() ? colorProperty.getARGB() : -16777216;
    }
}
