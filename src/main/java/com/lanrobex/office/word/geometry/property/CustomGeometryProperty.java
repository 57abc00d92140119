/*
 * Wraps a freeform geometry as a document property, so a custom shape can be stored, compared and
 * copied alongside other properties.
 */
package com.lanrobex.office.word.geometry.property;

import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.word.geometry.freeform.FreeformGeometry;

/**
 * <p>
 * CustomGeometryProperty
 * </p>
 * 
 */
public class CustomGeometryProperty extends GeometryProperty {
    private static final long serialVersionUID = -4108505002206277638L;

    private FreeformGeometry geometry;

    public CustomGeometryProperty(FreeformGeometry geometry) {
        this.geometry = geometry;
    }

    @Override
    public FreeformGeometry getGeometry() {
        return geometry;
    }

    @Override
    public boolean equals(Property property) {
        // Only another CustomGeometryProperty can be equal, and two are equal when their
        // geometries are equal by FreeformGeometry.equals.
        if (property instanceof CustomGeometryProperty) {
            CustomGeometryProperty p1 = (CustomGeometryProperty) property;
            return geometry.equals(p1.geometry);
        } else {
            return false;
        }
    }

    @Override
    public CustomGeometryProperty clone() throws CloneNotSupportedException {
        // The copy holds a cloned geometry rather than sharing this one, and a null geometry stays
        // null.
        return new CustomGeometryProperty(geometry == null ? null : geometry.clone());
    }

    @Override
    public String toString() {
        return "CustomGeometryProperty: [" + "geometry=" + geometry + "]";
    }

}
