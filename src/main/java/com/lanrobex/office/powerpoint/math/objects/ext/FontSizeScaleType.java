/*
 * Enumerates eight font size scale kinds, from Sup and Sub to Normal.
 */
package com.lanrobex.office.powerpoint.math.objects.ext;

public enum FontSizeScaleType {
	Sup, Sub, Arg, Lim, Rad, Bigger, SBigger, Normal
}
