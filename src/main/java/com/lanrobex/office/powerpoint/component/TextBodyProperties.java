/*
 * Defines the text body's four typed property slots with their defaults, such as rotation 0 and
 * both overflows set to Overflow. Every key must keep a distinct index below the slot count given
 * to super.
 */
package com.lanrobex.office.powerpoint.component;

import com.lanrobex.office.powerpoint.component.enumeration.TextHorizentalOverflow;
import com.lanrobex.office.powerpoint.component.enumeration.TextVerticalOverflow;

public class TextBodyProperties extends Component<TextBodyProperties> {
	private static final long serialVersionUID = 1142111502144050512L;
	public static final PropertyKey<TextBodyProperties, Integer> Rotation = PropertyKey.of(0, 0);
	public static final PropertyKey<TextBodyProperties, Boolean> IncludeFirstLastParagraphSpace = PropertyKey.of(1,
			false);
	public static final PropertyKey<TextBodyProperties, TextVerticalOverflow> VerticalOverflow = PropertyKey.of(2,
			TextVerticalOverflow.Overflow);
	public static final PropertyKey<TextBodyProperties, TextHorizentalOverflow> HorizentalOverflow = PropertyKey.of(3,
			TextHorizentalOverflow.Overflow);

	public TextBodyProperties() {
		// One slot is made for each of the four keys (indexes 0 to 3).
		super(4);
	}

	/**
	 * Returns the stored slot, which is null until it is set, because the key's default of 0 is
	 * not applied.
	 */
	public Integer getRotation() {
		return getProperty(Rotation);
	}
}
