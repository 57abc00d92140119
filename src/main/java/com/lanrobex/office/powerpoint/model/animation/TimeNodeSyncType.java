/*
 * Lists a time node's synchronization behaviour: it either can slip or is locked.
 */
package com.lanrobex.office.powerpoint.model.animation;

public enum TimeNodeSyncType {
	CanSlip, Locked
}
