/*
 * Holds one 6-byte record of three shorts that refers to a text-box entry, and moves it between a
 * stream and an OLE output stream. The stream constructor reads the fields in the same order that
 * write emits them, so a record round-trips unchanged. The two factory methods build new records
 * with the last two fields set to zero.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class TBKD {

	/**
	 * This matches the three shorts read by the stream constructor and emitted by write.
	 */
	public static final int RECORD_SIZE = 6;

	private short itxbxs;// TXBX id
	private short dcpDepend;
	private short flag;

	public TBKD() {
	}	
	
	/**
	 * Builds a record pointing at text-box entry id, with dcpDepend and flag set to zero.
	 */
	public static TBKD createTBKD(short id) {
		TBKD tbkd = new TBKD();
		tbkd.setItxbxs(id);
		tbkd.setDcpDepend((short) 0);
		tbkd.setFlag((short) 0);
		return tbkd;
	}

	/**
	 * An index of -1 marks the closing record of a sequence, unlike createTBKD's real ids.
	 */
	public static TBKD createLastTBKD() {
		TBKD tbkd = new TBKD();
		tbkd.setItxbxs((short) -1);
		tbkd.setDcpDepend((short) 0);
		tbkd.setFlag((short) 0);
		return tbkd;
	}

	/**
	 * creates a new TBKD object from a stream.
	 * 
	 * @param str
	 *            The stream containing the TBKD record
	 */
	public TBKD(OLEStream str) throws IOException {
		itxbxs = str.getShort();
		dcpDepend = str.getShort();
		flag = str.getShort();
	}

	public int write(OLEOutputStream2 str) throws IOException {
		str.putShort(itxbxs);
		str.putShort(dcpDepend);
		str.putShort(flag);
		return RECORD_SIZE;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("itxbxs: " + itxbxs);
		sb.append(", dcpDepend: " + dcpDepend);
		sb.append(", flag: " + flag);
		return sb.toString();
	}

	@Override
	public boolean equals(Object o) {
		// Two records are equal only when all three shorts match; any non-TBKD, including null, is
		// unequal.
		if (o instanceof TBKD) {
			TBKD in = (TBKD) o;
			return itxbxs == in.itxbxs && dcpDepend == in.dcpDepend
					&& flag == in.flag;
		} else {
			return false;
		}
	}

	/**
	 * @return Returns the TXBX Table index
	 */
	public short getItxbxs() {
		return itxbxs;
	}

	public void setItxbxs(short itxbxs) {
		this.itxbxs = itxbxs;
	}

	public short getDcpDepend() {
		return dcpDepend;
	}

	public void setDcpDepend(short dcpDepend) {
		this.dcpDepend = dcpDepend;
	}

	public short getFlag() {
		return flag;
	}

	public void setFlag(short flag) {
		this.flag = flag;
	}

}
