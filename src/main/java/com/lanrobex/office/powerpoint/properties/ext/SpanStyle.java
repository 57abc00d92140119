/*
 * Non-instantiable holder grouping the enums that describe a text run's underline, strike-through
 * and capitalization styles.
 */
package com.lanrobex.office.powerpoint.properties.ext;

public final class SpanStyle {
	private SpanStyle() {
	}

	public enum UnderlineType {
		NONE, SINGLE, DOUBLE, THICK, DOTTED, DASHED, DOT_DASH, DOT_DOT_DASH, DASHED_LONG, WAVE, WAVE_DOUBLE, WAVE_THICK, DOT_DOT_DASH_THICK, DOT_DASH_THICK, DASHED_THICK, DASHED_LONG_THICK, DOTTED_THICK, WORDS
	}
	
	public enum StrikeThroughType {
		None, 
		Single, 
		Double
	}

	public enum CapsType {
		None, 
		Small,
		All
	}
}
