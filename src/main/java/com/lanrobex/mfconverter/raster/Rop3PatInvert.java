package com.lanrobex.mfconverter.raster;

/**
 * Returns the destination with its color bits XORed by the pattern, keeping its alpha; ignores source.
 */
class Rop3PatInvert implements Rop3Operation {

	@Override
	public int getColor(int dst, int src, int pattern) {
		return dst ^ pattern & 0xFFFFFF;
	}

}
