/*
 * Singleton property set that never holds a value: lookups return null, so typed getters yield
 * their defaults. Copying adds nothing, compareTo returns null, clone returns INSTANCE, and any
 * two EmptyProperties compare equal.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class EmptyProperties extends ElementProperties {
    private static final long serialVersionUID = 1L;
    public static EmptyProperties INSTANCE = new EmptyProperties();
    private EmptyProperties(){
    }

    public HashMapElementProperties compareTo(HashMapElementProperties properties){
        return null;
    }

    public Property getPropertyImpl(int nProperty) {
        return null;
    }

    public void copyPropertiesTo(HashMapElementProperties result){        
    }

    public boolean isEmpty() {
        return true;
    }

    public ElementProperties clone(){
        return INSTANCE;
    }

    public String toString() {
        return "{no properties}";
    }

    public boolean equals(final Object object) {
        return object instanceof EmptyProperties;
    }
}
