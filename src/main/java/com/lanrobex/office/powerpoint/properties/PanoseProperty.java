/*
 * Holds the PANOSE bytes of a font and compares them by content.
 */
package com.lanrobex.office.powerpoint.properties;

import java.util.Arrays;

/**
 * The PANOSE classification bytes of a font.
 */
public class PanoseProperty implements Property {
	private static final long serialVersionUID = 1L;

	private final byte[] panose;

	public PanoseProperty(byte[] panose) {
		// Stores the array reference passed in.
		this.panose = panose;
	}

	@Override
	public boolean equals(Property other) {
		// Arrays.equals compares the bytes one by one, and two null arrays count as equal.
		return other instanceof PanoseProperty && Arrays.equals(panose, ((PanoseProperty) other).panose);
	}

	@Override
	public String toString() {
		return "Panose" + Arrays.toString(panose);
	}
}
