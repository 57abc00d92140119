package com.lanrobex.office.drawing.oliveart.record;

/**
 * A blip holding a bitmap picture (JPEG, PNG, DIB, TIFF).
 */
public class OliveArtBlipBitmap extends OliveArtBlip {

	/**
	 * Only the name differs. Reading and writing are the blip's.
	 */
	@Override
	public String getRecordName() {
		return "OliveArtBlipBitmap";
	}
}
