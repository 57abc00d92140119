/*
 * Turns a paragraph's bullet into the text drawn before it. A character bullet gives its
 * character, an auto-number bullet gives the paragraph's count at its list level formatted by the
 * numbering type, and any other bullet gives an empty string. The width helper measures this same
 * text, so measuring and drawing agree.
 */
package com.lanrobex.office.powerpoint.util;

import com.lanrobex.office.powerpoint.properties.TextBulletProperty;
import com.lanrobex.office.powerpoint.properties.ext.TextBulletNumberType;
import com.lanrobex.office.powerpoint.properties.getter.ParagraphPropertiesGetter;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;
import com.lanrobex.office.powerpoint.view.screenbox.ListItemInfo;

/**
 * The text of a paragraph's bullet: its character, or its number in the numbering scheme (1., a),
 * (iv), ...).
 */
public final class ListUtils {

	public static String getListItemText(ListItemInfo info, ParagraphPropertiesGetter paragraph) {
		TextBulletProperty bullet = paragraph.getTextBullet();
		if (bullet instanceof TextBulletProperty.CharBullet) {
			return String.valueOf(((TextBulletProperty.CharBullet) bullet).getBulletText());
		}
		// Auto numbering needs the running counts in info; without them, or with an empty array,
		// the bullet falls through to "".
		if (bullet instanceof TextBulletProperty.AutoNumberBullet && info != null && info.indexs != null && info.indexs.length > 0) {
			// The list level is clamped into the array, so level 3 with two counts uses index 1,
			// and a negative level uses index 0.
			int level = Math.min(Math.max(paragraph.getListLevel(), 0), info.indexs.length - 1);
			return format(info.indexs[level], ((TextBulletProperty.AutoNumberBullet) bullet).getType());
		}
		return "";
	}

	/**
	 * The bullet text's width with the font the caller has set up for the bullet.
	 */
	public static float getListItemTextWidth(ListItemInfo info, GraphicsContext gc, ParagraphPropertiesGetter paragraph) {
		return gc.getFont().getTextWidth(getListItemText(info, paragraph));
	}

	private static String format(int number, TextBulletNumberType type) {
		// The numbering type is read from its constant's name: the prefix picks the digit system
		// and the suffix picks the punctuation, so a name starting with RomanLowerCase and ending
		// with Period turns 4 into "iv.".
		String name = type.name();
		String text;
		if (name.startsWith("AlphaLowerCase")) {
			text = alpha(number).toLowerCase();
		} else if (name.startsWith("AlphaUpperCase")) {
			text = alpha(number);
		} else if (name.startsWith("RomanLowerCase")) {
			text = roman(number).toLowerCase();
		} else if (name.startsWith("RomanUpperCase")) {
			text = roman(number);
		} else if (name.startsWith("CircleNumber") && number >= 1 && number <= 20) {
			return String.valueOf((char) (0x2460 + number - 1));
		} else {
			text = String.valueOf(number);
		}
		// The suffixes are tested in this order, so ParenBoth is matched before the right-paren
		// endings; a name with none of them gets the bare text.
		if (name.endsWith("ParenBoth")) {
			return "(" + text + ")";
		}
		if (name.endsWith("ParenR") || name.endsWith("ParenRight")) {
			return text + ")";
		}
		if (name.endsWith("Period")) {
			return text + ".";
		}
		// Minus wraps the number in dashes: 3 gives "- 3 -".
		if (name.endsWith("Minus")) {
			return "- " + text + " -";
		}
		return text;
	}

	/**
	 * 1 = A, 26 = Z, 27 = AA, 28 = BB ... as list numbering counts letters.
	 */
	private static String alpha(int number) {
		// Zero and negative counts have no letter form and are shown as digits.
		if (number < 1) {
			return String.valueOf(number);
		}
		// The letter cycles every 26, and one more copy is added per completed cycle: 28 gives c =
		// 'B' and (28 - 1) / 26 = 1, so the loop runs twice for "BB".
		char c = (char) ('A' + (number - 1) % 26);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i <= (number - 1) / 26; i++) {
			sb.append(c);
		}
		return sb.toString();
	}

	private static String roman(int number) {
		// Numbers outside 1 to 3999 stay in digits.
		if (number < 1 || number > 3999) {
			return String.valueOf(number);
		}
		// Greedy conversion over the values in descending order, subtractive pairs included: 1994
		// takes M, CM, XC and IV to give MCMXCIV.
		int[] values = { 1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1 };
		String[] digits = { "M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I" };
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			for (; number >= values[i]; number -= values[i]) {
				sb.append(digits[i]);
			}
		}
		return sb.toString();
	}

	private ListUtils() {
	}
}
