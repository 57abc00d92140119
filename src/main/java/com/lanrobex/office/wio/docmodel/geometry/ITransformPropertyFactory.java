/*
 * Supplies a TransformProperty on request through a single getter.
 */
package com.lanrobex.office.wio.docmodel.geometry;

public interface ITransformPropertyFactory {

	public TransformProperty getTransformProperty();
}
