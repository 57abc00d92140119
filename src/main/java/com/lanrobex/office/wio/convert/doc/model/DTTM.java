/*
 * Unpacks a 32-bit little-endian date-time word into minute, hour, day, month, year and weekday
 * fields. getArray packs such fields back into one int at the same bit positions.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.compound.util.BitFieldFactory;
import com.lanrobex.office.compound.util.LittleEndian;

public class DTTM {

	private int mint;
	private int hr;
	private int dom;
	private int mon;
	private int yr;
	private int wdy; // day of the week
	
	public DTTM( byte[] arr, int offset )
	{
		// The masks give this layout: minute in bits 0-5, hour in 6-10, day in 11-15, month in
		// 16-19, year in 20-28 stored as an offset from 1900, and weekday in 29-31.
		int dttm = LittleEndian.getInteger(arr, offset);
		
		mint = BitFieldFactory.getInstance(0x0000003F).getValue(dttm);
		hr =  BitFieldFactory.getInstance(0x000007C0).getValue(dttm);
		dom = BitFieldFactory.getInstance(0x0000F800).getValue(dttm);
		mon =  BitFieldFactory.getInstance(0x000F0000).getValue(dttm);
		yr =  BitFieldFactory.getInstance(0x1FF00000).getValue(dttm) + 1900;
		
		// the day of the week is stored in the top 3 bits.
		wdy = BitFieldFactory.getInstance(0xE0000000).getValue(dttm);
		int bit4 = BitFieldFactory.getInstance(0x00000004).getValue(wdy);
		int bit2 = BitFieldFactory.getInstance(0x00000002).getValue(wdy);
		int bit1 = BitFieldFactory.getInstance(0x00000001).getValue(wdy);
		// This reassembles the three bits into the raw 0-6 value: raw 0 gives 0, raw 5 gives 4+0+1 = 5.
		wdy = (bit4 << 2) | (bit2 << 1) | bit1;
		
	}
	@Override
	public String toString() {
		return "DTTM [mint=" + mint + ", hr=" + hr + ", dom=" + dom + ", mon="
				+ mon + ", yr=" + yr + ", wdy=" + wdy + "]";
	}
	
	public int getMint() {
		return mint;
	}
	public void setMint(int mint) {
		this.mint = mint;
	}
	public int getHr() {
		return hr;
	}
	public void setHr(int hr) {
		this.hr = hr;
	}
	public int getDom() {
		return dom;
	}
	public void setDom(int dom) {
		this.dom = dom;
	}
	public int getMon() {
		return mon;
	}
	public void setMon(int mon) {
		this.mon = mon;
	}
	public int getYr() {
		return yr;
	}
	public void setYr(int yr) {
		this.yr = yr;
	}
	public int getWdy() {
		return wdy;
	}
	public void setWdy(int wdy) {
		this.wdy = wdy;
	}
	/**
	 * Fields are shifted as given, with no masking and no 1900 subtracted from the year, so an
	 * oversized value spills into the next field. For example, min 30 and hour 14 give 30 | (14 <<
	 * 6) = 926.
	 */
	public static int getArray(int min, int hour, int dom, int mon, int year, int weekday)
	{
		int dttm = (min) |
			(hour << 6) |
			(dom << 11) |
			(mon << 16) |
			((year) << 20) |
			((weekday) << 29);
		return dttm;
	}
	
}
