package com.lanrobex.office.drawing.oliveart.record;

/**
 * The secondary property table of a shape (type 0xF121).
 */
public class OliveArtSecondaryOPT extends OliveArtOPT {
	public static final short TYPE = (short) 0xF121;

	public OliveArtSecondaryOPT() {
		// Reads and writes like the primary table. Only the type differs.
		super(TYPE);
	}

	@Override
	public String getRecordName() {
		return "OliveArtSecondaryOPT";
	}
}
