/*
 * Enumerates image formats, each carrying the MIME type string that getMime returns for it.
 */
package com.lanrobex.office.powerpoint.model;

public enum BlipType {
	JPG("image/jpeg"), PNG("image/png"), WMF("image/x-wmf"), EMF(
			"image/x-emf"), BMP("image/bmp"), DIB("image/dib"), GIF(
			"image/gif"), TIFF("image/tiff"), PICT("image/pict"), UNKNOW("");
	private String mine;

	private BlipType(String mine) {
		this.mine = mine;
	}

	public String getMime() {
		return this.mine;
	}
}
