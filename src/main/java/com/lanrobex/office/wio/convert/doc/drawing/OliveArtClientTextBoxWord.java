/*
 * Reads and writes a 12-byte drawing record whose payload after the 8-byte header is one
 * little-endian int, stored as the client text box value.
 */
package com.lanrobex.office.wio.convert.doc.drawing;

import com.lanrobex.office.drawing.oliveart.record.OliveArtClientTextBox;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecordFactory;
import com.lanrobex.office.drawing.util.LittleEndian;

public class OliveArtClientTextBoxWord extends OliveArtClientTextBox {
	private int clientTextbox;

	public OliveArtClientTextBoxWord( ) {
		setLength(4);
	}

	@Override
	public int fillFields(byte[] data, int offset,
			OliveArtRecordFactory recordFactory ) {
		int bytesRead = readHeader(data, offset);
		// The int is read at the fixed offset+8, after options, type and length; the return adds 8
		// to readHeader's count.
		clientTextbox = LittleEndian.getInt(data, offset + 8);
		return bytesRead + 8;
	}

	public int getClientTextbox() {
		return clientTextbox;
	}

	public void setClientTextbox(int clientTextbox) {
		this.clientTextbox = clientTextbox;
	}

	@Override
	public int serialize(byte[] data, int offset) {
		LittleEndian.putShort(data, offset, getOptions());
		LittleEndian.putShort(data, offset + 2, getType());
		LittleEndian.putInt(data, offset + 4, 4);
		// Written at offset 8, just past the header; the header and this int together make the 4 +
		// 8 = 12 bytes returned, matching getRecordSize.
		LittleEndian.putInt(data, offset + 8, clientTextbox);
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
