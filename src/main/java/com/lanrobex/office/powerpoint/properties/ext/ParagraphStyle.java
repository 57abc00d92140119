package com.lanrobex.office.powerpoint.properties.ext;

public class ParagraphStyle {

	/**
	 * Horizontal alignment of a paragraph's lines.
	 */
	public enum Alignment {
		/**
		 * Left is the list style default for 205.
		 */
		Left, Center, Right, Justified, JustifiedLow, Distributed, ThaiDistributed
	}

	/**
	 * Vertical alignment of text runs of different heights within a line.
	 */
	public enum TextAlignment {
		Automatic, Top, Center, Baseline, Bottom
	}

	private ParagraphStyle() {
	}
}
