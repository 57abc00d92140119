/*
 * Supplies a Geometry that may be null, as CheckForNull marks, so callers must check it.
 */
package com.lanrobex.office.word.geometry;

import javax.annotation.CheckForNull;

public interface IGeometryProvider {

	@CheckForNull
	Geometry getGeometry();
}
