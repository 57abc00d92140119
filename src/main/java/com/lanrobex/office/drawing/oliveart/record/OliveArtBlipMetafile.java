package com.lanrobex.office.drawing.oliveart.record;

/**
 * A blip holding a metafile picture (EMF, WMF, PICT), compressed.
 */
public class OliveArtBlipMetafile extends OliveArtBlip {

	/**
	 * Only the name differs. The body is kept as read, not unpacked.
	 */
	@Override
	public String getRecordName() {
		return "OliveArtBlipMetafile";
	}
}
