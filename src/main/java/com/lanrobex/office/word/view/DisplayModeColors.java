/*
 * Maps each WordView display mode to a fixed pair of ARGB text and background colors. forMode
 * returns one of three shared immutable instances, and any mode other than GREEN or NIGHT, null
 * included, gets the normal pair.
 */
package com.lanrobex.office.word.view;

public class DisplayModeColors {
	
	private static final DisplayModeColors NORMAL_MODE = new DisplayModeColors(0xFF000000, 0xFFFFFFFF);
	private static final DisplayModeColors GREEN_MODE = new DisplayModeColors(0xFF24612C, 0xFFC6EFCD);
	private static final DisplayModeColors NIGHT_MODE = new DisplayModeColors(0xFF8D8D8D, 0xFF4F4F4F);
	
	private final int mTextColor;
	private final int mBgColor;

	public static DisplayModeColors forMode(WordView.DisplayMode mode) {
		if (mode == WordView.DisplayMode.GREEN)
			return GREEN_MODE;
		if (mode == WordView.DisplayMode.NIGHT)
			return NIGHT_MODE;
		return NORMAL_MODE;
	}

	private DisplayModeColors(int textColor, int bgColor) {
		mTextColor = textColor;
		mBgColor = bgColor;
	}
	
	public int textColor() { return mTextColor; }
	public int bgColor() { return mBgColor; }
	
}
