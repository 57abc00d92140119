/*
 * Reads a text color through readColor and sets it on the device when drawn; toString shows it in
 * hex.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public class SetTextColor extends EMFRecord {

	protected int color;

	public SetTextColor() {
		super(0x00000018);
	}
	
	/**
	 * Builds a ready record from an int color without going through read.
	 */
	public SetTextColor(int color) {
		this();
		this.color = color;
	}
	
	@Override
	public void draw(PlaybackDevice pd) {
	    pd.setTextColor(color);
	}
	@Override
	public void read(InputStreamWrapper in, int recordSize) throws IOException {
		this.color = in.readColor();
	}

	@Override
	public String toString() {
		return super.toString() +
				String.format(" %1$h", color);
	}

}
