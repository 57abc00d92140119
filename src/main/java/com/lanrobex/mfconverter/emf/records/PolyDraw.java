/*
 * Point record that also reads one type byte per point; it defines no draw of its own, so drawing
 * is whatever BasePolyline does.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.records.base.BasePolyline;

import java.io.IOException;

public class PolyDraw extends BasePolyline {

	protected byte[] types;

	public PolyDraw() {
		super(0x38);
	}

	public PolyDraw(int type) {
		super(type);
	}
	
	public byte[] getTypes() {
		return this.types;
	}
	
	@Override
	public void read(InputStreamWrapper is, int size) throws IOException {
		super.readL(is, size);
		// The types follow the point data, and their count comes from the point count just read.
		setTypes(is.readByte_(this.getNumberOfPoints()));		
	}
	

	public void setTypes(byte[] types) {
		this.types = types;
	}
}
