/*
 * Carries no payload, so read consumes nothing; on playback the record only calls removeClip on
 * the device.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

public class SetMetaRgn extends EMFRecord {

	public SetMetaRgn() {
		super(0x0000001c);
	}
	
	@Override
	public void draw(PlaybackDevice pd) {	
		pd.removeClip();
	}

	/**
	 * Nothing to read here, so the stream position is left unchanged.
	 */
	@Override
	public void read(InputStreamWrapper in, int recordSize) throws IOException {
	}
}
