/*
 * Computes one result color from destination, source and pattern color ints.
 */
package com.lanrobex.mfconverter.raster;

public interface Rop3Operation {

	public int getColor(int dst, int src, int pattern);
	
}
