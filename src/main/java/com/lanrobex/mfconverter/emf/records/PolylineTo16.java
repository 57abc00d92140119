package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

public class PolylineTo16 extends PolylineTo{
	public PolylineTo16() {
		super(0x59);
	}

	@Override
	public void read(InputStreamWrapper is, int size) throws IOException {
		// Record 0x59 is PolylineTo with 16-bit points, read with readS.
		super.readS(is, size);
	}
}
