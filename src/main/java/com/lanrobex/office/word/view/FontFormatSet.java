/*
 * Holds a partial set of character formats as integers keyed by FormatName, where a missing key
 * means the value is unknown or mixed. set() fills every key from one Span, intersect() then drops
 * each key whose value differs in another span, and getSpanProps() turns the keys that remain into
 * a SpanProperties object keyed by numeric property ids. The isX readers fall back to the caller's
 * default when their key is absent. Equality and hashing depend only on the stored map, so two
 * sets with the same keys and values are equal.
 */
package com.lanrobex.office.word.view;

import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.util.UnitUtils;
import com.lanrobex.office.word.content.Span;

import java.util.HashMap;
import java.util.Map;

public class FontFormatSet {

	/**
	 * Booleans are stored as 1 or 0 and colors as raw ints; a key being present is what marks a
	 * format as known.
	 */
	private final Map<FormatName, Integer> mValues = new HashMap<FontFormatSet.FormatName, Integer>();

	public enum FormatName {
		FONT_SIZE, FONT_ID, BOLD, ITALIC, BASELINE, TEXT_COLOR, BACK_COLOR, STRIKETHROUGH, SMALL_CAPS, ALL_CAPS, TEXT_DECORATION, UNDERLINE_TYPE, UNDERLINE_COLOR
	}

	/**
	 * <code>int</code> color value set to auto color.
	 */
	public static final int COLOR_AUTO = 0xFEFFFFFF;

	/**
	 * Returns a copy of this font format set.
	 */
	public FontFormatSet copySpan() {
		FontFormatSet clone = new FontFormatSet();
		// Copies entries one by one into a new map; the Integer values are immutable, so later
		// puts on either set do not affect the other.
		for (FormatName key : mValues.keySet()) {
			clone.mValues.put(key, this.mValues.get(key));
		}
		return clone;
	}

	public boolean isItalic(boolean defaultItalic) {
		return contains(FormatName.ITALIC) ? getBool(FormatName.ITALIC)
				: defaultItalic;
	}

	public boolean isBold(boolean defaultBold) {
		return contains(FormatName.BOLD) ? getBool(FormatName.BOLD)
				: defaultBold;
	}

	public boolean isSuperscript(boolean defaultSuperscript) {
		// set() stores 1 for superscript, 2 for subscript and 0 for neither, so isSuperscript and
		// isSubscript never both return true for a present key.
		return contains(FormatName.BASELINE) ? (getInt(FormatName.BASELINE) == 1)
				: defaultSuperscript;
	}

	public boolean isSubscript(boolean defaultSubscript) {
		return contains(FormatName.BASELINE) ? (getInt(FormatName.BASELINE) == 2)
				: defaultSubscript;
	}

	public boolean isUnderline(boolean defaultUnderline) {
		// Any positive underline type counts as underlined; 0 or a negative value does not.
		return contains(FormatName.UNDERLINE_TYPE) ? (getInt(FormatName.UNDERLINE_TYPE) > 0)
				: defaultUnderline;
	}

	public boolean isSingleStrikethrough(boolean defaultSingleStrikethrough) {
		// A stored 1 answers true here and 2 answers true for double; any other value answers
		// false to both.
		return contains(FormatName.STRIKETHROUGH) ? (getInt(FormatName.STRIKETHROUGH) == 1)
				: defaultSingleStrikethrough;
	}

	public boolean isDoubleStrikethrough(boolean defaultDoubleStrikethrough) {
		return contains(FormatName.STRIKETHROUGH) ? (getInt(FormatName.STRIKETHROUGH) == 2)
				: defaultDoubleStrikethrough;
	}

	public boolean isSmallCaps(boolean defaultSmallCaps) {
		return contains(FormatName.SMALL_CAPS) ? getBool(FormatName.SMALL_CAPS)
				: defaultSmallCaps;
	}

	public boolean isAllCaps(boolean defaultAllCaps) {
		return contains(FormatName.ALL_CAPS) ? getBool(FormatName.ALL_CAPS)
				: defaultAllCaps;
	}

	public boolean isOutline(boolean defaultOutline) {
		// set() stores 4 when the span is outlined, even if it is also embossed, and 2 when it is
		// only embossed, so these two readers never both return true.
		return contains(FormatName.TEXT_DECORATION) ? (getInt(FormatName.TEXT_DECORATION) == 4)
				: defaultOutline;
	}

	public boolean isEmboss(boolean defaultEmboss) {
		return contains(FormatName.TEXT_DECORATION) ? (getInt(FormatName.TEXT_DECORATION) == 2)
				: defaultEmboss;
	}

	public boolean contains(FormatName key) {
		return mValues.containsKey(key);
	}

	public void putInt(FormatName key, int value) {
		mValues.put(key, value);
	}

	public void putBool(FormatName key, boolean value) {
		mValues.put(key, toInt(value));
	}

	public void remove(FormatName key) {
		mValues.remove(key);
	}

	/**
	 * Get value int representation.
	 * 
	 * @param key
	 *            key that must be present within map.
	 * @return stored value
	 */
	public int getInt(FormatName key) {
		// HashMap.get returns null for an absent key and unboxing that null throws
		// NullPointerException, so callers check contains first, as the isX methods do.
		return mValues.get(key).intValue();
	}

	/**
	 * Get value bool representation.
	 * 
	 * @param key
	 *            key that must be present within map.
	 * @return true if value > 0
	 */
	public boolean getBool(FormatName key) {
		// Any value above zero reads as true, so a stored 2 is true like 1, while 0 and negatives
		// are false.
		return toBool(mValues.get(key).intValue());
	}

	/**
	 * Builds properties only for keys still present, so a format dropped by intersect stays unset
	 * in the result rather than being written as a default.
	 */
	public SpanProperties getSpanProps() {
		SpanProperties props = new SpanProperties();

		if (contains(FormatName.FONT_SIZE)) {
			// The font size is held in pixels here and is converted back to a text size before it
			// is stored as property 107.
			props.setProperty(
					107,
					IntProperty.create(UnitUtils
							.defaultPixelsToTextSize(getInt(FormatName.FONT_SIZE))));
		}
		if (contains(FormatName.FONT_ID))
			props.setProperty(100,
					IntProperty.create(getInt(FormatName.FONT_ID)));
		if (contains(FormatName.BOLD))
			props.setProperty(105,
					BooleanProperty.create(getBool(FormatName.BOLD)));
		if (contains(FormatName.ITALIC))
			props.setProperty(104,
					BooleanProperty.create(getBool(FormatName.ITALIC)));
		if (contains(FormatName.BASELINE))
			props.setProperty(112,
					IntProperty.create(getInt(FormatName.BASELINE)));
		if (contains(FormatName.TEXT_COLOR)) {
			int c = getInt(FormatName.TEXT_COLOR);
			// A color equal to COLOR_AUTO is written as ColorProperty.AUTOCOLOR instead of a
			// literal color; the same rule applies to the background and underline colors.
			props.setProperty(108,
					c == FontFormatSet.COLOR_AUTO ? ColorProperty.AUTOCOLOR
							: ColorProperty.create(c));
		}
		if (contains(FormatName.BACK_COLOR)) {
			int c = getInt(FormatName.BACK_COLOR);
			props.setProperty(109,
					c == FontFormatSet.COLOR_AUTO ? ColorProperty.AUTOCOLOR
							: ColorProperty.create(c));
			// Whenever a background color is written, property 111 is also set to 1.
			props.setProperty(111,
					IntProperty.create(1));
		}
		if (contains(FormatName.STRIKETHROUGH))
			props.setProperty(114,
					IntProperty.create(getInt(FormatName.STRIKETHROUGH)));
		if (contains(FormatName.SMALL_CAPS))
			props.setProperty(127,
					BooleanProperty.create(getBool(FormatName.SMALL_CAPS)));
		if (contains(FormatName.ALL_CAPS))
			props.setProperty(128,
					BooleanProperty.create(getBool(FormatName.ALL_CAPS)));
		if (contains(FormatName.TEXT_DECORATION)) {
			props.setProperty(115,
					IntProperty.create(getInt(FormatName.TEXT_DECORATION)));
		}
		if (contains(FormatName.UNDERLINE_TYPE)) {
			props.setProperty(106,
					IntProperty.create(getInt(FormatName.UNDERLINE_TYPE)));
			// The underline color is written only together with an underline type; a color present
			// without a type is ignored here.
			if (contains(FormatName.UNDERLINE_COLOR)) {
				int c = getInt(FormatName.UNDERLINE_COLOR);
				props.setProperty(113,
						c == FontFormatSet.COLOR_AUTO ? ColorProperty.AUTOCOLOR
								: ColorProperty.create(c));
			}
		}

		return props;
	}

	private static boolean toBool(int i) {
		return i > 0;
	}

	private static int toInt(boolean value) {
		return value ? 1 : 0;
	}

	public void set(Span span) {
		// The raw text size is converted to pixels and rounded to a whole pixel count; intersect
		// compares these ints exactly, so two sizes that round to the same count are treated as
		// equal.
		int fontSize = Math.round(UnitUtils.defaultTextSizeToPixels(span
				.rawTextSize()));
		// Every FormatName key is written, so after set() every getInt and getBool call succeeds.
		mValues.put(FormatName.FONT_SIZE, fontSize);
		mValues.put(FormatName.FONT_ID, span.fontId());
		mValues.put(FormatName.BOLD, toInt(span.bold()));
		mValues.put(FormatName.ITALIC, toInt(span.italic()));
		mValues.put(FormatName.UNDERLINE_TYPE, span.underlineType());
		mValues.put(FormatName.UNDERLINE_COLOR, span.underlineColor());
		// Superscript takes precedence when a span reports both superscript and subscript.
		int baseline = span.superscript() ? 1 : span.subscript() ? 2 : 0;
		mValues.put(FormatName.BASELINE, baseline);
		mValues.put(FormatName.TEXT_COLOR, span.rawTextColor());
		mValues.put(FormatName.BACK_COLOR, span.rawBackColor());
		mValues.put(FormatName.STRIKETHROUGH, span.rawStrikethrough());
		mValues.put(FormatName.SMALL_CAPS, toInt(span.smallCaps()));
		mValues.put(FormatName.ALL_CAPS, toInt(span.allCaps()));
		int textDecoration = span.outline() ? 4 : span.emboss() ? 2 : 0;
		mValues.put(FormatName.TEXT_DECORATION, textDecoration);
	}

	/**
	 * Narrows this set to the formats it shares with span: a key is kept only if it is present
	 * here and equal to the span's value, so once removed it stays removed across later calls.
	 * Example: FONT_SIZE 12 here against 14 in the span removes FONT_SIZE, while BOLD 1 against a
	 * bold span is kept.
	 */
	public void intersect(Span span) {
		FontFormatSet other = new FontFormatSet();
		// other is filled by set(), so it holds every key and its getInt and getBool never meet an
		// absent key.
		other.set(span);

		for (FormatName format : new FormatName[] { FormatName.FONT_SIZE,
				FormatName.FONT_ID, FormatName.BASELINE, FormatName.TEXT_COLOR,
				FormatName.BACK_COLOR, FormatName.TEXT_DECORATION,
				FormatName.STRIKETHROUGH }) {
			if (!contains(format) || getInt(format) != other.getInt(format)) {
				remove(format);
			}
		}

		for (FormatName format : new FormatName[] { FormatName.BOLD,
				FormatName.ITALIC,
				FormatName.SMALL_CAPS, FormatName.ALL_CAPS }) {
			// Booleans are compared through getBool, so any two positive stored values count as
			// equal.
			if (!contains(format) || getBool(format) != other.getBool(format)) {
				remove(format);
			}
		}

		// The underline type and color are compared by value; dropping the type also drops the
		// color, since color has no meaning alone.
		if (!contains(FormatName.UNDERLINE_TYPE)
				|| getInt(FormatName.UNDERLINE_TYPE) != other
						.getInt(FormatName.UNDERLINE_TYPE)) {
			remove(FormatName.UNDERLINE_TYPE);
			remove(FormatName.UNDERLINE_COLOR);
		}
		// Runs after the type check, so the color is also dropped when the types match but the
		// colors differ.
		if (!contains(FormatName.UNDERLINE_COLOR)
				|| getInt(FormatName.UNDERLINE_COLOR) != other
						.getInt(FormatName.UNDERLINE_COLOR)) {
			remove(FormatName.UNDERLINE_COLOR);
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mValues == null) ? 0 : mValues.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FontFormatSet other = (FontFormatSet) obj;
		if (mValues == null) {
			if (other.mValues != null)
				return false;
		} else if (!mValues.equals(other.mValues))
			return false;
		return true;
	}
}
