package com.lanrobex.office.word.geometry;

import olivejavax.oliveannotation.CheckForNull;

public interface IGeometryProvider {

	/**
	 * Providers may return null when there is no geometry.
	 */
	@CheckForNull
	Geometry getGeometry();
}
