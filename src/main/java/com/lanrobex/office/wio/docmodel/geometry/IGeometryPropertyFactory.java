/*
 * Supplies a GeometryProperty from the word geometry package on request.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.word.geometry.property.GeometryProperty;

public interface IGeometryPropertyFactory {

	public GeometryProperty getGeometryProperty();
}
