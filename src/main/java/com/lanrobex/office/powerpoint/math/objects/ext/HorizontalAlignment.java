/*
 * Enumerates the three horizontal alignments: center, left and right.
 */
package com.lanrobex.office.powerpoint.math.objects.ext;

public enum HorizontalAlignment {
	center, left, right;
}
