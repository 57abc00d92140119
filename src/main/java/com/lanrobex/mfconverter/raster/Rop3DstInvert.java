/*
 * Inverts all destination bits, alpha included; source and pattern are ignored.
 */
package com.lanrobex.mfconverter.raster;

class Rop3DstInvert implements Rop3Operation {

	@Override
	public int getColor(int dst, int src, int pattern) {
		return ~dst;
	}

}
