package com.lanrobex.office.powerpoint.math.objects.ext;

/**
 * Int codes with no range check. Exactly and Multiple change how the accompanying spacing value is
 * read.
 */
public interface SpacingRule {
	/**
	 * single spacing.
	 */
	public static final int SingleSpacing = 0;
	/**
	 * One and a half line spacing.
	 */
	public static final int OnePointFiveSpacing = 1;
	/**
	 * Double line spacing.
	 */
	public static final int TwoSpacing = 2;
	/**
	 * Leading space exactly.
	 */
	public static final int Exactly = 3;
	/**
	 * Leading space multiple of original size.
	 */
	public static final int Multiple = 4;
}
