/*
 * Models one 22-byte record whose first two ints mean different things depending on the reusable
 * flag. With the flag clear, unionField1 is cTxbx; with it set, unionField1 is iNextReuse and
 * unionField2 is cReusable. The stream constructor and write use the same field order, so a record
 * that is read writes back unchanged. Factory methods build the flag-clear, flag-set and
 * last-entry forms.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class FTXBXS
{
	/**
	 * 4 + 4 + 2 + 4 + 4 + 4 bytes, matching the field sizes that write emits.
	 */
	public static final int RECORD_SIZE = 22;
	
	private int unionField1;
	private int unionField2;
	private short fReusable;
	private int itxbxsDest;
	private int lid;
	private int txidUndo;
	
	public FTXBXS()
	{
		
	}
	
	public static FTXBXS createNonResuableFTXBXS(int cTxbx, int lid)
	{
		FTXBXS ret = new FTXBXS();
		ret.setReusable(false);
		ret.setCTxbx(cTxbx);
		ret.setLid(lid);
		return ret;
	}
	
	public static FTXBXS createResuableFTXBXS(int iNextReuse, int cReusable)
	{
		FTXBXS ret = new FTXBXS();
		ret.setReusable(true);
		ret.setINextReuse(iNextReuse);
		ret.setCResuable(cReusable);
		return ret;
	}
	
	/**
	 * Leaves the flag clear but fills the union fields in their reusable meaning, iNextReuse -1
	 * and cReusable 0; lastToString prints the record in that meaning.
	 */
	public static FTXBXS createLastFTXBXS()
	{
		FTXBXS ret = new FTXBXS();
		ret.setReusable(false);
		ret.setINextReuse(-1);
		ret.setCResuable(0);
		return ret;
	}
	
	public FTXBXS(OLEStream stream) throws IOException
	{
		unionField1 = stream.getInt();
		unionField2 = stream.getInt();
		fReusable = stream.getShort();
		itxbxsDest = stream.getInt();
		lid = stream.getInt();
		txidUndo = stream.getInt();
	}
	
	public int write(OLEOutputStream2 stream) throws IOException
	{
		stream.putInt(unionField1);
		stream.putInt(unionField2);
		stream.putShort(fReusable);
		stream.putInt(itxbxsDest);
		stream.putInt(lid);
		stream.putInt(txidUndo);
		
		// Returning the size lets a caller advance its offset by 22 per record.
		return RECORD_SIZE;
	}

	public String lastToString()
	{
		StringBuffer buf = new StringBuffer();
		
		buf.append("fReusable: ");
		buf.append("ignored");
		buf.append(", iNextReuse: ");
		buf.append(unionField1);
		buf.append(", cReusable: ");
		buf.append(unionField2);


		return buf.toString();
	}
	
	public String toString()
	{
		StringBuffer buf = new StringBuffer();

		// Any positive flag selects the reusable reading; 0 or a negative value selects cTxbx and
		// lid.
		if (fReusable > 0)
		{
			buf.append("fReusable: ");
			buf.append(isReusable());
			buf.append(", iNextReuse: ");
			buf.append(unionField1);
			buf.append(", cReusable: ");
			buf.append(unionField2);
		}
		else
		{
			buf.append("fReusable: ");
			buf.append(isReusable());
			buf.append(", cTxbx: ");
			buf.append(unionField1);
			buf.append(", lid: ");
			buf.append(lid);
		}
		return buf.toString();
	}
	
	public boolean equals(Object o)
	{
		if (o instanceof FTXBXS)
		{
			FTXBXS that = (FTXBXS)o;
			
			// All six stored fields are compared, including itxbxsDest and txidUndo, which have no
			// accessors here.
			return 
				(this.unionField1 == that.unionField1) &&
				(this.unionField2 == that.unionField2) &&
				(this.fReusable == that.fReusable) &&
				(this.itxbxsDest == that.itxbxsDest) &&
				(this.lid == that.lid) &&
				(this.txidUndo == that.txidUndo);
		}
		else
		{
			return false;
		}
	}
	
	public boolean isReusable()
	{
		return fReusable > 0;
	}
	
	public void setReusable(boolean reusable)
	{
		if (reusable)
			fReusable = 1;
		else
			fReusable = 0;
	}
	
	public int getINextReuse() {
		return unionField1;
	}
	public void setINextReuse(int nextReuse) {
		unionField1 = nextReuse;
	}
	public int getCReusable() {
		return unionField2;
	}
	public void setCResuable(int reusable) {
		unionField2 = reusable;
	}
	
	public int getCTxbx()
	{
		return unionField1;
	}
	
	public void setCTxbx(int cTxbx)
	{
		unionField1 = cTxbx;
	}
	
	public int getLid() {
		return lid;
	}
	public void setLid(int lid) {
		this.lid = lid;
	}
}
