/*
 * Enumerates the two limit placements, subSup and undOvr, as written.
 */
package com.lanrobex.office.powerpoint.math.objects.ext;

public enum LimitLocation {
	subSup, undOvr;
}
