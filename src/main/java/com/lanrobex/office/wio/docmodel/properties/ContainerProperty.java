/*
 * Property whose value is a nested ElementProperties set; equality delegates to that set's equals,
 * and toString wraps the set's text in brackets.
 */
package com.lanrobex.office.wio.docmodel.properties;

/**
 * A sub-container property
 */

public class ContainerProperty extends Property {

    private static final long serialVersionUID = 322968024329798358L;
    
    protected ElementProperties _properties;

    /**
     * Stores the given set itself, so later changes to it show through getProperties.
     */
    public ContainerProperty(ElementProperties properties) {
        _properties = properties;
    }

    public boolean equals(Property ap) {
        if (ap instanceof ContainerProperty) {
            return _properties.equals(((ContainerProperty) ap)._properties);
        }
        return false;
    }

    public ElementProperties getProperties()
    {
        return _properties;
    }

    public String toString() {
        return "[" + _properties.toString() + "]";
    }
}
