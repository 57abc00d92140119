package com.lanrobex.mfconverter.raster;

/**
 * Returns the destination with its color bits XORed by the source, keeping its alpha.
 */
class Rop3SrcInvert implements Rop3Operation {

	@Override
	public int getColor(int dst, int src, int pattern) {
		return dst ^ src & 0xFFFFFF;
	}

}
