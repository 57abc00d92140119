/*
 * Contract for objects that supply a geometry, which may be null.
 */
package com.lanrobex.office.powerpoint.geometry;

import javax.annotation.CheckForNull;

public interface IGeometryProvider {
	@CheckForNull Geometry getGeometry();	
}
