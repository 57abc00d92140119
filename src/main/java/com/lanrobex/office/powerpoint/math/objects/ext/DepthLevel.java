/*
 * Named int constants for depth levels, with Zero through Five holding the values 0 to 5.
 */
package com.lanrobex.office.powerpoint.math.objects.ext;

public interface DepthLevel {
	public static final int Zero = 0;
	public static final int One = 1;
	public static final int Two = 2;
	public static final int Three = 3;
	public static final int Four = 4;
	public static final int Five = 5;
}
