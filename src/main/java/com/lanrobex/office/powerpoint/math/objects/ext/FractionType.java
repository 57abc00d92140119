/*
 * Enumerates the four fraction styles, used exactly as written.
 */
package com.lanrobex.office.powerpoint.math.objects.ext;

public enum FractionType {
	bar, lin, noBar, skw;
}
