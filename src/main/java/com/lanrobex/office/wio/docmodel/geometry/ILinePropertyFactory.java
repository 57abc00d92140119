/*
 * Supplies a LineProperty on request through a single getter.
 */
package com.lanrobex.office.wio.docmodel.geometry;

public interface ILinePropertyFactory {

	public LineProperty getLineProperty();
}
