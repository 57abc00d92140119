/*
 * Keeps the background mode read as one DWORD from the record and passes that raw integer to the
 * device on playback, with no check of its value.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public class SetBkMode extends EMFRecord {

	protected int mode;

	public SetBkMode(){
		super(0x00000012);
	}

	/**
	 * Takes a record type other than 0x12; mode stays 0 until read fills it.
	 */
	public SetBkMode(int type) {
		super(type);
	}

	@Override
	public void draw(PlaybackDevice pd) {
		pd.setBkMode(mode);
		
	}
	
	@Override
	public void read(InputStreamWrapper in, int recordSize) throws IOException {
		mode = in.readDWord();
	}

	@Override
	public String toString() {
        return super.toString() + " mode " + mode;
	}
}
