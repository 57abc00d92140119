/*
 * Reads and writes a 12-byte drawing record whose payload after the 8-byte header is one
 * little-endian int, kept as the client data value.
 */
package com.lanrobex.office.wio.convert.doc.drawing;

import com.lanrobex.office.drawing.oliveart.record.OliveArtClientData;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecordFactory;
import com.lanrobex.office.drawing.util.LittleEndian;

public class OliveArtClientDataWord extends OliveArtClientData {
	
	private int m_clientData;
	
	public OliveArtClientDataWord() {
		setLength(4);
	}

	
	@Override
	public int fillFields(byte[] data, int offset,
			OliveArtRecordFactory recordFactory ) {
		int bytesRead = readHeader(data, offset);
		m_clientData = LittleEndian.getInt(data, offset + 8);
	    // Returns readHeader's byte count plus 8; the payload itself is read at the fixed offset+8
	    // whatever that count is.
	    return bytesRead + 8;
	}
	
	public int getClientData() {
		return m_clientData;
	}


	public void setClientData(int m_clientData) {
		this.m_clientData = m_clientData;
	}


	@Override
	public int serialize(byte[] data, int offset) {
		LittleEndian.putShort( data, offset, getOptions() );
		LittleEndian.putShort( data, offset + 2, getType() );
		// The length field is the literal 4, the same payload size that getRecordLength reports.
		LittleEndian.putInt( data, offset + 4, 4 );
		LittleEndian.putInt(data, offset + 8, m_clientData);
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
