/*
 * Defines four typed keys for text body settings, at indexes 0 to 3, each with a default, and
 * sizes the backing array to match.
 */
package com.lanrobex.office.powerpoint.property;

import com.lanrobex.office.powerpoint.property.enumeration.TextHorizentalOverflow;
import com.lanrobex.office.powerpoint.property.enumeration.TextVerticalOverflow;

public class TextBodyProperties extends Properties<TextBodyProperties> {

	/**
	 * The default 0 lives only on the key, so getProperty still yields null until a value is set.
	 */
	public static final PropertyKey<TextBodyProperties, Integer> Rotation = PropertyKey.of(0, 0);

	public static final PropertyKey<TextBodyProperties, Boolean> IncludeFirstLastParagraphSpace = PropertyKey.of(1,
			false);

	public static final PropertyKey<TextBodyProperties, TextVerticalOverflow> VerticalOverflow = PropertyKey.of(2,
			TextVerticalOverflow.Overflow);

	public static final PropertyKey<TextBodyProperties, TextHorizentalOverflow> HorizentalOverflow = PropertyKey.of(3,
			TextHorizentalOverflow.Overflow);

	private static final long serialVersionUID = 1142111502144050512L;

	public TextBodyProperties() {
		// One slot for each key index 0..3.
		super(4);
	}

	/**
	 * Returns null rather than the key's default of 0 while Rotation is unset.
	 */
	public Integer getRotation() {
		return this.getProperty(Rotation);
	}

}
