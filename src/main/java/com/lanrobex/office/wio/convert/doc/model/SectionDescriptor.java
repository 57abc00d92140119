package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

/**
 * A section descriptor (SED): where in the WordDocument stream the section's property
 * exceptions (SEPX) lie; -1 means the section has the default properties.
 */
public class SectionDescriptor {
	private short fn;
	private int fcSepx;
	private short fnMpr;
	private int fcMpr;

	public SectionDescriptor(OLEStream stream) throws IOException {
		fn = stream.getShort();
		fcSepx = stream.getInt();
		fnMpr = stream.getShort();
		fcMpr = stream.getInt();
	}

	/**
	 * fn and fnMpr stay 0, and fcMpr is -1.
	 */
	public SectionDescriptor(int fcSepx) {
		this.fcSepx = fcSepx;
		this.fcMpr = -1;
	}

	public int getSectionPropertyExceptionsOffset() {
		return fcSepx;
	}

	public int write(OLEOutputStream2 stream) throws IOException {
		stream.putShort(fn);
		stream.putInt(fcSepx);
		stream.putShort(fnMpr);
		stream.putInt(fcMpr);
		// 2 + 4 + 2 + 4 bytes.
		return 12;
	}
}
