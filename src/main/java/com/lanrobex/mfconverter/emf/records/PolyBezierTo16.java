/*
 * Type code 0x58 variant of PolyBezierTo whose only change is reading its points with readS.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

public class PolyBezierTo16 extends PolyBezierTo{

	public PolyBezierTo16() {
		super(0x58);
	}
	
	@Override
	public void read(InputStreamWrapper is, int size) throws IOException {
		super.readS(is, size);
	}
}
