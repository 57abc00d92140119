/*
 * Reads a background color from an EMF record and hands it unchanged to the playback device when
 * drawn.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public class SetBkColor extends EMFRecord {
	private int color;

	public SetBkColor(){
		super(0x00000019);
	}

	public SetBkColor(int color) {
		this();
		this.color = color;
	}

	@Override
	public void draw(PlaybackDevice pd) {
		pd.setBackgroundColor(color);
	}
	
	@Override
	public void read(InputStreamWrapper in, int recordSize) throws IOException {
		color = in.readColor();
	}

	@Override
	public String toString() {
        // %1$h prints the int's hash code in hex, which for an Integer is its own value, so
        // 0xFF0000 shows as ff0000.
        return super.toString() + " color " + String.format("%1$h", color);
	}
}
