/*
 * Builds a preset Geometry by name through PresetShapeBuilder, once at construction, passing the
 * property's adjust values only when it has some.
 */
package com.lanrobex.office.powerpoint.geometry;

import com.lanrobex.office.powerpoint.properties.PresetGeometryProperty;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PresetGeometryProvider implements IGeometryProvider {
    private Geometry preset;

    public PresetGeometryProvider(@Nullable PresetGeometryProperty property) {
        // A null property leaves preset null, which getGeometry then returns.
        if (property != null) {
            if (property.getAdjusts() == null) {
                preset = PresetShapeBuilder.buildShape(property.getName());
            } else {
                preset = PresetShapeBuilder.buildShape(property.getName(), property.getAdjusts());
            }
        }
    }

    @Override
    @Nonnull
    public Geometry getGeometry() {
        return preset;
    }
}
