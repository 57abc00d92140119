/*
 * Returns the source color unchanged, ignoring destination and pattern.
 */
package com.lanrobex.mfconverter.raster;

class Rop3SrcCopy implements Rop3Operation {

	@Override
	public int getColor(int dst, int src, int pattern) {
		return src;
	}

}
