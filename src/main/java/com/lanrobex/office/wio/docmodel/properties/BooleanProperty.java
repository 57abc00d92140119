/*
 * Immutable wrapper for a boolean property value. create maps true and false to the two shared
 * constants, so equal values normally share one object.
 */
package com.lanrobex.office.wio.docmodel.properties;

/**
 * A (immutable) boolean property. Use BooleanProperty.create() to
 * obtain instances.
 */

public class BooleanProperty extends Property {

	private static final long serialVersionUID = -8631325489648723906L;
	public static final BooleanProperty FALSE = new BooleanProperty(false);
	public static final BooleanProperty TRUE = new BooleanProperty(true);
    private boolean value;

    private BooleanProperty(boolean value) {
        this.value = value;
    }
    
    public boolean getBooleanValue() {
        return value;
    }

    /**
     * Returns TRUE or FALSE instead of allocating, so repeated calls with the same value yield the
     * same object.
     */
    public static BooleanProperty create(boolean value) {
    	return value ? TRUE : FALSE;
    }
    
    public boolean equals(Property property) {
        if (property instanceof BooleanProperty)
            return value == ((BooleanProperty)property).value;
        return false;
    }
    
    public String toString() {
        return value ? "TRUE" : "FALSE";
    }
    
    /**
     * Returns the shared TRUE or FALSE instance rather than a new object, as create does.
     */
    @Override
    public BooleanProperty clone() throws CloneNotSupportedException {
    	return (BooleanProperty)BooleanProperty.create(this.getBooleanValue());
    }
}
