/*
 * Keeps source bits where the destination bit is clear; pattern is ignored.
 */
package com.lanrobex.mfconverter.raster;

class Rop3SrcErase implements Rop3Operation {

	@Override
	public int getColor(int dst, int src, int pattern) {
		return ~dst & src;
	}

}
