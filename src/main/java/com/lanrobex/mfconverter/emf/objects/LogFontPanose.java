/*
 * Extends the logical font with the extra fields of a longer font record: a full name, a style
 * name, size and match values, a vendor ID, a culture value and a Panose block. The constructor
 * reads the whole record at once. Rendering is inherited unchanged, so only the base font fields
 * affect drawing.
 */
package com.lanrobex.mfconverter.emf.objects;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

public class LogFontPanose extends LogFont {

	private String fullName;
	private String style;
	private int match;
	private byte[] vendorID;
	private Panose panose;
	private int styleSize;

	private int culture;
	
	@Override
	public void createFontPaint(PlaybackDevice device) {
		super.createFontPaint(device);
	}

	public LogFontPanose(InputStreamWrapper io, long recordSize) throws IOException {
		super();
		read(io, 0);
	}

	@Override
	public void read(InputStreamWrapper io, int recordSize) throws IOException {
		super.read(io, recordSize);
		this.fullName = io.readWChar(64);
		this.style = io.readWChar(32);
		@SuppressWarnings("unused")
		int size = (int)io.readDWord();
		this.styleSize = (int)io.readDWord();
		this.match = (int)io.readDWord();
		// An unnamed DWORD is skipped so that the vendor ID after it starts at the right offset.
		io.readDWord();
		// vendor id, 4 bytes
		this.vendorID = io.readByte_(4);
		this.culture = (int)io.readDWord();
		this.panose = new Panose();
		this.panose.read(io, 0);
		@SuppressWarnings("unused")
		int _1 = io.readWord();
		
	}
	
	public String toString() {
		return super.toString() +
				"\n"+ "LogFontPanose"+
				" fullName: " + this.fullName +
				"\n" + "style: " + style +
				"\n" + "styleSize: " + this.styleSize +
				"\n" + super.toString();
	}
}
