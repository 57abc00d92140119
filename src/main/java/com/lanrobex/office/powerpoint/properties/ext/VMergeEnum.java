/*
 * Vertical merge state: unmerged, first merged cell, or a following merged cell.
 */
package com.lanrobex.office.powerpoint.properties.ext;

public enum VMergeEnum {
	NONE,
	FIRSTMERGED,
	SUBMERGED
}
