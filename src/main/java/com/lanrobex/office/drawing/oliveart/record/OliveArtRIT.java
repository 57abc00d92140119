package com.lanrobex.office.drawing.oliveart.record;

/**
 * The shapes regrouped from earlier groups (type 0xF118); its body is kept as read.
 */
public class OliveArtRIT extends UnknownOliveArtRecord {
	public static final short TYPE = (short) 0xF118;

	public OliveArtRIT() {
		// Options start at zero. fillFields replaces them with the header read.
		super((short) 0, TYPE);
	}

	@Override
	public String getRecordName() {
		return "OliveArtRIT";
	}
}
