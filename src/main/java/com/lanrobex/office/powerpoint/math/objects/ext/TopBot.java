/*
 * Enumerates the two choices, bot and top, used as written.
 */
package com.lanrobex.office.powerpoint.math.objects.ext;

public enum TopBot {
	bot, top;
}
