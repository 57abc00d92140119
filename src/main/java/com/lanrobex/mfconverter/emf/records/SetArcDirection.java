/*
 * Record that hands a raw arc-direction value to the device, which decides how later arcs are
 * swept.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public class SetArcDirection extends EMFRecord {
	/**
	 * Value 2 means clockwise and 1 counterclockwise; read stores the word as it is, without
	 * checking it against these.
	 */
	public static final int AD_CLOCKWISE = 2;
	public static final int AD_COUNTERCLOCKWISE = 1;
	private int direction;

	public SetArcDirection() {
		super(0x39);
	}

	public SetArcDirection(int direction) {
		this();
		this.direction = direction;
	}

	@Override
	public void draw(PlaybackDevice device) {
		device.setArcDirection(direction);
	}

	@Override
	public void read(InputStreamWrapper is, int size) throws IOException {
		direction = is.readDWord();
	}
}
