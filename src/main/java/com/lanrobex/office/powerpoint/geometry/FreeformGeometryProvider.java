/*
 * Supplies one fixed freeform geometry through the geometry-provider interface; the constructor
 * throws NullPointerException on null, and the field is never reassigned, so getGeometry never
 * returns null even though the interface allows it.
 */
package com.lanrobex.office.powerpoint.geometry;

import com.lanrobex.office.powerpoint.geometry.freeform.FreeformGeometry;

import com.google.common.base.Preconditions;

import javax.annotation.Nonnull;

public class FreeformGeometryProvider implements IGeometryProvider {

	private FreeformGeometry freeform;
	
	public FreeformGeometryProvider(@Nonnull FreeformGeometry geometry) {
		freeform = Preconditions.checkNotNull(geometry);
	}
	
	@Override
	@Nonnull
	public FreeformGeometry getGeometry() {
		return freeform;
	}

}
