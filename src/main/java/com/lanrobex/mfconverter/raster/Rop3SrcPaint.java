/*
 * Sets each bit that is set in destination or source; pattern is ignored.
 */
package com.lanrobex.mfconverter.raster;

class Rop3SrcPaint implements Rop3Operation {

	@Override
	public int getColor(int dst, int src, int pattern) {
		return dst | src;
	}

}
