package com.lanrobex.office.drawing.oliveart.record;

/**
 * A rule that keeps an arc joined to shapes (type 0xF014); its body is kept as read.
 */
public class OliveArtArcRule extends UnknownOliveArtRecord {
	public static final short TYPE = (short) 0xF014;

	/**
	 * The 0 goes to the base constructor along with TYPE. All reading and writing is inherited.
	 */
	public OliveArtArcRule() {
		super((short) 0, TYPE);
	}

	@Override
	public String getRecordName() {
		return "OliveArtArcRule";
	}
}
