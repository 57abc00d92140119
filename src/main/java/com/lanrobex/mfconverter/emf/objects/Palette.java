/*
 * Reads a logical palette record: a version short that is discarded, an entry count, then that
 * many four-byte PaletteEntry values. Drawing applies nothing to the playback device.
 */
package com.lanrobex.mfconverter.emf.objects;

import com.lanrobex.mfconverter.base.DrawableObject;
import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

public class Palette implements DrawableObject {
	private int numOfEntries;
	
	private PaletteEntry[] aPaletteEntries;

	public Palette(InputStreamWrapper io) throws IOException {
//		Version
		io.readShort();
		this.numOfEntries = io.readShort();
		// The count is a signed short, so a negative value is rejected, while zero yields an empty
		// array.
		if (this.numOfEntries < 0) {
			throw new IOException("invalid palette entry count: " + this.numOfEntries);
		}
		aPaletteEntries = new PaletteEntry[this.numOfEntries];
		for (int i = 0; i < this.numOfEntries; i++) {
			aPaletteEntries[i] = new PaletteEntry(io);
		}
	}

	@Override
	public void draw(PlaybackDevice playbackDevice) {
		// TODO: palette
		
	}

}
