/*
 * Supplies a LockProperty on request through a single getter.
 */
package com.lanrobex.office.wio.docmodel.geometry;

public interface ILockPropertyFactory {
	public LockProperty getLockProperty();
}
