package com.lanrobex.office.drawing.oliveart.record;

/**
 * The shapes selected in a drawing (type 0xF119); its body is kept as read.
 */
public class OliveArtDGSL extends UnknownOliveArtRecord {
	public static final short TYPE = (short) 0xF119;

	public OliveArtDGSL() {
		// Options start at zero. fillFields replaces both options and type with the header read.
		super((short) 0, TYPE);
	}

	@Override
	public String getRecordName() {
		return "OliveArtDGSL";
	}
}
