/*
 * Enumerates four justification modes: center, centerGroup, left and right.
 */
package com.lanrobex.office.powerpoint.math.objects.ext;

public enum Justification {
	center, centerGroup, left, right
}
