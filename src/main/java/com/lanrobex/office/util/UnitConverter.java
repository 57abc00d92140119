package com.lanrobex.office.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Office length units: 914400 EMU = 1440 twips = 72 points = 576 master units per inch.
 */
public class UnitConverter {
	/**
	 * 914400 / 1440 = 635 EMU per twip.
	 */
	public static final int EMUS_PER_TWIP = 635;
	/**
	 * 914400 / 576 = 1587.5 EMU per master unit, kept doubled as 3175 so it stays an integer.
	 */
	public static final int EMUS_PER_MASTER_UNIT_X2 = 3175;

	public static int EmusToTwips(int emus) {
		// Truncates toward zero; for example, 1000 EMU gives 1 twip.
		return emus / EMUS_PER_TWIP;
	}

	public static int TwipsToEmus(int twips) {
		return twips * EMUS_PER_TWIP;
	}

	public static int PointsToTwips(int points) {
		return points * 20;
	}

	/**
	 * Twentieths of a point (a font size in half points times ten) to points.
	 */
	public static float Twips20ToFontSize(int twips) {
		return twips / 20f;
	}

	public static int EMUToMaterDpi(int emus) {
		// The long keeps emus * 2 from overflowing; for example, 914400 EMU gives 576.
		return (int) ((long) emus * 2 / EMUS_PER_MASTER_UNIT_X2);
	}

	public static DisplayMetrics getDisplayMetrics() {
		return Resources.getSystem().getDisplayMetrics();
	}
}
