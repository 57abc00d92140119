/*
 * Supplies a WrapProperty on request through a single getter.
 */
package com.lanrobex.office.wio.docmodel.geometry;

public interface IWrapPropertyFactory {

	public WrapProperty getWrapProperty();

}
