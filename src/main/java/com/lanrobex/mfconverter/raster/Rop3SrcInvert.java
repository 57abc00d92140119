package com.lanrobex.mfconverter.raster;

/**
 * Returns the bitwise inverse of the source.
 */
class Rop3SrcInvert implements Rop3Operation {

	@Override
	public int getColor(int dst, int src, int pattern) {
		return ~src;
	}

}
