/*
 * Supplies a FillProperty on request through a single getter.
 */
package com.lanrobex.office.wio.docmodel.geometry;

public interface IFillPropertyFactory {

	public FillProperty getFillProperty();
	
}
