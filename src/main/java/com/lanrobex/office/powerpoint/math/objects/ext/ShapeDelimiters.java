/*
 * Enumerates two delimiter shape options: centered and match.
 */
package com.lanrobex.office.powerpoint.math.objects.ext;

public enum ShapeDelimiters {
	centered, match
}
