/*
 * Splits an ink payload into a 16-byte class identifier at offset 0, an int at offset 16, and the
 * remaining bytes from offset 20 onward.
 */
package com.lanrobex.office.drawing.oliveart.type;

import com.lanrobex.office.drawing.util.LittleEndian;

public class OliveArtInkData {

	/**
	 * CLSID_InkDisp {03a85958-f669-11d2-a0b6-0000f80241a7}
	 */
	private byte[] m_CLSID_InkDisp = new byte[16];
	private int m_cbBlob;
	private byte[] m_inkData;
	
	public OliveArtInkData( byte[] data, int dataCount )
	{
		System.arraycopy( data, 0, m_CLSID_InkDisp, 0, m_CLSID_InkDisp.length );
		m_cbBlob = LittleEndian.getInt( data, 16 );
		// The copy length comes from dataCount, not m_cbBlob; dataCount 100 copies bytes 20 to 99,
		// and a dataCount under 20 makes a negative array size and throws.
		m_inkData = new byte[ dataCount - 20 ];
		System.arraycopy( data, 20, m_inkData, 0, m_inkData.length );
	}

	public byte[] getCLSID_InkDisp() {
		return m_CLSID_InkDisp;
	}

	public void setCLSID_InkDisp(byte[] CLSID_InkDisp) {
		m_CLSID_InkDisp = CLSID_InkDisp;
	}

	public int getCbBlob() {
		return m_cbBlob;
	}

	public void setCbBlob(int cbBlob) {
		m_cbBlob = cbBlob;
	}

	public byte[] getInkData() {
		return m_inkData;
	}

	public void setInkData(byte[] inkData) {
		m_inkData = inkData;
	}
}
