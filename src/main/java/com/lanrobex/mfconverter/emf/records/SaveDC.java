/*
 * Record with no stream data that asks the device to save its drawing state when played.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public class SaveDC extends EMFRecord {

	public SaveDC() {
		super(0x21);
	}

	public SaveDC(int type) {
		super(type);
	}

	@Override
	public void draw(PlaybackDevice device) {
		device.saveDC();
	}

	@Override
	public void read(InputStreamWrapper is, int size) throws IOException {
		// no parameters
	}

}
