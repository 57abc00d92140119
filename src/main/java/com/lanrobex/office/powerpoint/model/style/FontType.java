/*
 * Four font categories, from LATIN to Symbol, as enum constants.
 */
package com.lanrobex.office.powerpoint.model.style;

public enum FontType {
	LATIN,
	EAST_ASIAN,
	COMPLEX_SCRIPT,
	Symbol
}
