package com.lanrobex.office.drawing.oliveart.record;

/**
 * Where deleted shapes used to be in the drawing (type 0xF11D); its body is kept as read.
 */
public class OliveArtPSPL extends UnknownOliveArtRecord {
	public static final short TYPE = (short) 0xF11D;

	public OliveArtPSPL() {
		// Options start at zero. fillFields replaces them with the header read.
		super((short) 0, TYPE);
	}

	@Override
	public String getRecordName() {
		return "OliveArtPSPL";
	}
}
