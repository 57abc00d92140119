/*
 * Keeps only the bits set in both destination and source; pattern is ignored.
 */
package com.lanrobex.mfconverter.raster;

class Rop3SrcAnd implements Rop3Operation {

	@Override
	public int getColor(int dst, int src, int pattern) {
		return dst & src;
	}

}
