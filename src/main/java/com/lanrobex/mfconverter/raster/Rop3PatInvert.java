package com.lanrobex.mfconverter.raster;

/**
 * Returns the bitwise inverse of the pattern, ignoring destination and source.
 */
class Rop3PatInvert implements Rop3Operation {

	@Override
	public int getColor(int dst, int src, int pattern) {
		return ~pattern;
	}

}
