/*
 * Enumerates three vertical alignment positions: bot, center and top.
 */
package com.lanrobex.office.powerpoint.math.objects.ext;

public enum VerticalAlignment {
	bot, center, top
}
