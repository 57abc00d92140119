/*
 * Reads and writes a fixed 12-byte drawing record: an 8-byte header of options, type and length,
 * then one little-endian int held as the client anchor.
 */
package com.lanrobex.office.wio.convert.doc.drawing;

import com.lanrobex.office.drawing.oliveart.record.OliveArtClientAnchor;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecordFactory;
import com.lanrobex.office.drawing.util.LittleEndian;

public class OliveArtClientAnchorWord extends OliveArtClientAnchor {
	private int clientAnchor;

	public OliveArtClientAnchorWord( ) {
		setLength(4);
	}

	@Override
	public int fillFields(byte[] data, int offset,
			OliveArtRecordFactory recordFactory ) {
		readHeader(data, offset);
		// The int sits right after the 8-byte header; the fixed return of 12 is the header plus
		// this payload.
		clientAnchor = LittleEndian.getInt(data, offset + 8);
		return 12;
	}

	public int getClientAnchor() {
		return clientAnchor;
	}

	public void setClientAnchor(int clientAnchor) {
		this.clientAnchor = clientAnchor;
	}

	@Override
	public int serialize(byte[] data, int offset) {
		LittleEndian.putShort(data, offset, getOptions());
		LittleEndian.putShort(data, offset + 2, getType());
		// getRecordSize() is 12, so the length field written is 12 - 8 = 4, the payload size.
		LittleEndian.putInt(data, offset + 4, getRecordSize() - 8);
		LittleEndian.putInt(data, offset + 8, clientAnchor);
		return 4 + 8;
	}

	@Override
	public int getRecordLength() {
		return 4;
	}

	@Override
	public int getRecordSize() {
		return 12;
	}

}
