package com.lanrobex.office.drawing.oliveart.record;

/**
 * The tertiary property table of a shape, for properties added in later Office versions (type 0xF122).
 */
public class OliveArtTertiaryOPT extends OliveArtOPT {
	public static final short TYPE = (short) 0xF122;

	public OliveArtTertiaryOPT() {
		// Reads and writes like the primary table. Only the type differs.
		super(TYPE);
	}

	@Override
	public String getRecordName() {
		return "OliveArtTertiaryOPT";
	}
}
