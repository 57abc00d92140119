/*
 * Reads one four-byte palette entry as unsigned bytes, storing the first as values and the rest as
 * blue, green and red in that order.
 */
package com.lanrobex.mfconverter.emf.objects;

import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

public class PaletteEntry {
	
	private int values;
	private int blue;
	private int green;
	private int red;

	public PaletteEntry(InputStreamWrapper io) throws IOException {
		this.values = io.readUnsignedByte();
		this.blue = io.readUnsignedByte();
		this.green = io.readUnsignedByte();
		this.red = io.readUnsignedByte();
	}

}
