/*
 * Maps the 17 highlight codes to fixed colour values and to one shared instance per code, and
 * converts between codes, colours and ColorProperty. The _colors and _highlights arrays are both
 * indexed by the HIGHLIGHT_* code, so index i of each belongs to code i. Because the constructor
 * is private, these 17 instances are the only ones that can exist, which keeps every value in
 * range for the array lookups.
 */
package com.lanrobex.office.wio.docmodel.properties;

/**
 * Highlight settings for the text runs.
 */
public class HighlightProperty extends IntProperty {
	public static final int HIGHLIGHT_NONE = 0;
	public static final int HIGHLIGHT_BLACK = 1;
	public static final int HIGHLIGHT_BLUE = 2;
	public static final int HIGHLIGHT_CYAN = 3;
	public static final int HIGHLIGHT_GREEN = 4;
	public static final int HIGHLIGHT_MAGENTA = 5;
	public static final int HIGHLIGHT_RED = 6;
	public static final int HIGHLIGHT_YELLOW = 7;
	public static final int HIGHLIGHT_WHITE = 8;
	public static final int HIGHLIGHT_DARKBLUE = 9;
	public static final int HIGHLIGHT_DARKCYAN = 10;
	public static final int HIGHLIGHT_DARKGREEN = 11;
	public static final int HIGHLIGHT_DARKMAGENTA = 12;
	public static final int HIGHLIGHT_DARKRED = 13;
	public static final int HIGHLIGHT_DARKYELLOW = 14;
	public static final int HIGHLIGHT_DARKGRAY = 15;
	public static final int HIGHLIGHT_LIGHTGRAY = 16;

	public static final HighlightProperty None = new HighlightProperty(
			HIGHLIGHT_NONE);

	public static final HighlightProperty Black = new HighlightProperty(
			HIGHLIGHT_BLACK);

	public static final HighlightProperty Blue = new HighlightProperty(
			HIGHLIGHT_BLUE);

	public static final HighlightProperty Cyan = new HighlightProperty(
			HIGHLIGHT_CYAN);

	public static final HighlightProperty Green = new HighlightProperty(
			HIGHLIGHT_GREEN);

	public static final HighlightProperty Magenta = new HighlightProperty(
			HIGHLIGHT_MAGENTA);

	public static final HighlightProperty Red = new HighlightProperty(
			HIGHLIGHT_RED);

	public static final HighlightProperty Yellow = new HighlightProperty(
			HIGHLIGHT_YELLOW);

	public static final HighlightProperty White = new HighlightProperty(
			HIGHLIGHT_WHITE);

	public static final HighlightProperty DarkBlue = new HighlightProperty(
			HIGHLIGHT_DARKBLUE);

	public static final HighlightProperty DarkCyan = new HighlightProperty(
			HIGHLIGHT_DARKCYAN);

	public static final HighlightProperty DarkGreen = new HighlightProperty(
			HIGHLIGHT_DARKGREEN);

	public static final HighlightProperty DarkMagenta = new HighlightProperty(
			HIGHLIGHT_DARKMAGENTA);

	public static final HighlightProperty DarkRed = new HighlightProperty(
			HIGHLIGHT_DARKRED);

	public static final HighlightProperty DarkYellow = new HighlightProperty(
			HIGHLIGHT_DARKYELLOW);

	public static final HighlightProperty DarkGray = new HighlightProperty(
			HIGHLIGHT_DARKGRAY);

	public static final HighlightProperty LightGray = new HighlightProperty(
			HIGHLIGHT_LIGHTGRAY);

	/**
	 * _colors and _highlights are declared after the instances, so they are filled only once every
	 * instance exists; if _highlights were moved above them, it would be filled with nulls.
	 */
	private static final long serialVersionUID = 7053639565347613459L;

	/**
	 * Entry 0 is all zero, for no highlight, while every real colour has ff as its top byte; the
	 * order must stay in step with the HIGHLIGHT_* codes.
	 */
	private static final int[] _colors = { 0x00000000, 0xff000000, // BLACK
			0xff0000ff, // BLUE
			0xff00ffff, // CYAN
			0xff00ff00, // GREEN
			0xffff00ff, // MAGENTA
			0xffff0000, // RED
			0xffffff00, // YELLOW
			0xffffffff, // WHITE
			0xff000080, // DARK BLUE
			0xff008080, // DARK CYAN
			0xff008000, // DARK GREEN
			0xff800080, // DARK MAGENTA
			0xff800000, // DARK RED
			0xff808000, // DARK YELLOW
			0xff808080, // DARK GRAY
			0xffC0C0C0 // LIGHT GRAY
	};

	private static final HighlightProperty[] _highlights = { None, Black, Blue,
			Cyan, Green, Magenta, Red, Yellow, White, DarkBlue, DarkCyan,
			DarkGreen, DarkMagenta, DarkRed, DarkYellow, DarkGray, LightGray };

	/**
	 * A code past the end of the table returns 0, the same value as code 0; for example, 6 returns
	 * 0xffff0000.
	 */
	public static final int convertHighlightColor(int highlight) {
		if (highlight < _colors.length)
			return _colors[highlight];
		else
			return 0;
	}

	/**
	 * Code 0, negative codes and codes past the table all map to AUTOCOLOR rather than a colour;
	 * for example, 9 returns a new ColorProperty(0xff000080).
	 */
	public static final ColorProperty convertHighlightToColorProperty(
			int highlight) {
		if (highlight >= _colors.length || highlight <= 0)
			return ColorProperty.AUTOCOLOR;
		else
			return new ColorProperty(_colors[highlight]);
	}

	/**
	 * This never allocates, since it returns the shared instance; an out-of-range code fails with
	 * AssertionError and has no fallback.
	 */
	public static final HighlightProperty create(int id) {
		if (id < 0 || id >= _highlights.length)
			throw new AssertionError();

		return _highlights[id];
	}

	/**
	 * A linear search takes the first exact match; any colour not in the table, like the all-zero
	 * entry, yields None. For example, 0xff808080 matches index 15 and returns DarkGray.
	 */
	public static final HighlightProperty createByColor(int color) {
		int id = 0;

		for (int i = 0, cMax = _colors.length; i < cMax; i++) {
			if (color == _colors[i]) {
				id = i;
				break;
			}
		}

		return _highlights[id];
	}

	private HighlightProperty(int value) {
		super(value);
	}

	/**
	 * Only another HighlightProperty with the same code is equal.
	 */
	@Override
	public boolean equals(Property p) {
		return p instanceof HighlightProperty
				&& getValue() == (((HighlightProperty) p).getValue());
	}

	public int getHighlight() {
		return getValue();
	}

	/**
	 * Callers must check for HIGHLIGHT_NONE first, because that code throws AssertionError instead
	 * of returning its zero table entry.
	 */
	public int getHighlightColor() {
		if (getValue() == HIGHLIGHT_NONE)
			throw new AssertionError();

		return _colors[getValue()];
	}

	@Override
	public String toString() {
		// Values of 0 or below skip getHighlightColor, so printing None does not hit its
		// assertion; Red prints as Highlight(6/ffff0000).
		if (getValue() <= 0)
			return "Highlight(" + getValue() + "/ none )";

		return "Highlight(" + getValue() + "/"
				+ Integer.toHexString(getHighlightColor()) + ")";
	}

}
