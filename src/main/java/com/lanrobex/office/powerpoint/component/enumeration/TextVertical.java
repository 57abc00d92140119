package com.lanrobex.office.powerpoint.component.enumeration;

/**
 * Text Vertical types
 * 
 */
public enum TextVertical {
	/**
	 * Horizontal
	 */
	Horizontal,

	/**
	 * Vertical
	 */
	Vertical,

	/**
	 * Vertical270
	 */
	Vertical270,

	/**
	 * Type of Vertical Writing used for East Asian Languages: Chinese, Japanese, Korean, and
	 * Vietnamese
	 */
	EastAsianVertical,

	/**
	 * Type of Vertical Writing used for the Mongolian Language
	 */
	MongolianVerticl,

	/**
	 * Text in Word Art is vertical in display
	 */
	WordArtVertical,

	/**
	 * Text in Word Art is Rotated from Right to Left in display
	 */
	WordArtVerticalRightToLeft;

}
