/*
 * Builds a preset shape once in the constructor from the property's name, adding the property's
 * adjust values when there are any. Every getGeometry call then returns that same geometry object.
 */
package com.lanrobex.office.word.geometry;

import com.lanrobex.office.word.geometry.property.PresetGeometryProperty;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PresetGeometryProvider implements IGeometryProvider {

	private Geometry preset;

	public PresetGeometryProvider(@Nullable PresetGeometryProperty parseProperty) {
		if (parseProperty != null) {
			if (parseProperty.getAdjusts() == null) {
				preset = PresetShapeBuilder.buildShape(parseProperty.getName());
			} else {
				preset = PresetShapeBuilder.buildShape(parseProperty.getName(),
						parseProperty.getAdjusts());
			}
		}
	}

	@Override
	@Nonnull
	public Geometry getGeometry() {
		return preset;
	}

}
