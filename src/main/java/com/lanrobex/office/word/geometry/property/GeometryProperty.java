/*
 * Base for shape properties: each subclass supplies the geometry it describes and must define its
 * own equality, copying and text form.
 */
package com.lanrobex.office.word.geometry.property;

import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.word.geometry.Geometry;

/**
 * <p>
 * GeometryProperty
 * </p>
 * 
 */
public abstract class GeometryProperty extends Property {

    public abstract Geometry getGeometry();

    @Override
    public abstract boolean equals(Property property);

    @Override
    public abstract GeometryProperty clone() throws CloneNotSupportedException;

    @Override
    public abstract String toString();

}
