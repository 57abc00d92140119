/*
 * Type code 0x55 variant of PolyBezier that draws the same way but reads its points with readS
 * instead of readL.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

public class PolyBezier16 extends PolyBezier {

	public PolyBezier16() {
		super(0x55);
	}
	
	@Override
	public void read(InputStreamWrapper is, int size) throws IOException {
		super.readS(is, size);
	}
}
