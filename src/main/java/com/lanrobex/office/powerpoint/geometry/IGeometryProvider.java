package com.lanrobex.office.powerpoint.geometry;

import olivejavax.oliveannotation.CheckForNull;

/**
 * Supplies the geometry of a shape; implementations may return null.
 */
public interface IGeometryProvider {
	@CheckForNull Geometry getGeometry();	
}
