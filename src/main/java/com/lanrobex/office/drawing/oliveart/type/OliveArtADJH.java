/*
 * Holds one adjust-handle record: an int of bit flags followed by eight int coordinates and
 * limits, all read from a byte array at fixed offsets when constructed. The flag bits are tested
 * and changed only through getFlag and setFlag, which the is accessors wrap; every other field is
 * a plain get/set pair with no checks between them.
 */
package com.lanrobex.office.drawing.oliveart.type;

import com.lanrobex.office.drawing.util.LittleEndian;

public class OliveArtADJH {
	/**
	 * 0x0000 None
	 * 0x0001 fAhInverseX
	 * 0x0002 fAhInverseY
	 * 0x0004 fAhSwitchPosition
	 * 0x0008 fAhPolar
	 * 0x0010 fAhMap
	 * 0x0020 fAhPin
	 * 0x0080 fAhxMin
	 * 0x0100 fAhxMax
	 * 0x0200 fAhyMin
	 * 0x0400 fAhyMax
	 * 0x0800 fAhxRange
	 * 0x1000 fAhyRange
	 * 0x2000 fAhPolarPin
	 */
	private int m_masks;
	
	/**
	 * Each field is held as read; no shown method ties these values to the flag bits, so setting a
	 * limit does not set its matching flag.
	 */
	private int m_apX;
	private int m_apY;
	private int m_xRange;
	private int m_yRange;
	private int m_xMin;
	private int m_xMax;
	private int m_yMin;
	private int m_yMax;
	
	/**
	 * Single-bit masks for m_masks; no constant covers 0x0040.
	 */
	public static final int fahInverseX    = (int)0x00000001;
	public static final int fahInverseY    = (int)0x00000002;
	public static final int fahSwitchPosition = (int)0x00000004;
	public static final int fahPolar = (int)0x00000008;
	public static final int fahMap   = (int)0x00000010;
	public static final int fahPin   = (int)0x00000020;
	public static final int fahxMax  = (int)0x00000100;
	public static final int fahxMin  = (int)0x00000080;
	public static final int fahyMax  = (int)0x00000400;
	public static final int fahyMin  = (int)0x00000200;
	public static final int fahxRange = (int)0x00000800;
	public static final int fahyRange = (int)0x00001000;
	public static final int fahPolarPin = (int)0x00002000;
	
	public OliveArtADJH( byte[] data )
	{
		// Nine ints are read at offsets 0 to 32 in steps of 4, so the record spans 36 bytes and
		// the field order must match that layout.
		this.m_masks = LittleEndian.getInt(data, 0);
		this.m_apX = LittleEndian.getInt(data, 4);
		this.m_apY = LittleEndian.getInt(data, 8);
		this.m_xRange = LittleEndian.getInt(data, 12);
		this.m_yRange = LittleEndian.getInt(data, 16);
		this.m_xMin = LittleEndian.getInt(data, 20);
		this.m_xMax = LittleEndian.getInt(data, 24);
		this.m_yMin = LittleEndian.getInt(data, 28);
		this.m_yMax = LittleEndian.getInt(data, 32);
		
	}

	public int getMasks() {
		return m_masks;
	}

	public void setMasks(int masks) {
		m_masks = masks;
	}

	public boolean isAhInverseX() {
		return getFlag( fahInverseX );
	}

	public boolean isAhInverseY() {
		return getFlag( fahInverseY );
	}

	public boolean isAhSwitchPosition() {
		return getFlag( fahSwitchPosition );
	}

	public boolean isAhPolar() {
		return getFlag( fahPolar );
	}

	public boolean isAhMap() {
		return getFlag( fahMap );
	}

	public boolean isAhPin() {
		return getFlag( fahPin );
	}

	public boolean isAhxMin() {
		return getFlag( fahxMin );
	}

	public boolean isAhxMax() {
		return getFlag( fahxMax );
	}

	public boolean isAhyMin() {
		return getFlag( fahyMin );
	}

	public boolean isAhyMax() {
		return getFlag( fahyMax );
	}

	public boolean isAhxRange() {
		return getFlag( fahxRange );
	}

	public boolean isAhPolarPin() {
		return getFlag( fahPolarPin );
	}
	
	/**
	 * True when any bit of mask is set, so a combined mask such as fahxMin | fahxMax is true if
	 * either bit is present; with masks 0x0180 both isAhxMin and isAhxMax return true and
	 * isAhPolar returns false.
	 */
	public boolean getFlag( int mask ) {
		return ( mask & getMasks() ) != 0;
	}
	
	/**
	 * Sets or clears only the bits in mask and leaves the others; from masks 0x0009,
	 * setFlag(fahPolar, false) leaves 0x0001.
	 */
	public void setFlag( int mask, boolean value ) {
		int masks = getMasks();
		if( value )
			masks = masks | mask;
		else
			masks = masks & (~mask);
		setMasks( masks );
	}
	
	public int getApX() {
		return m_apX;
	}

	public void setApX(int apX) {
		m_apX = apX;
	}

	public int getApY() {
		return m_apY;
	}

	public void setApY(int apY) {
		m_apY = apY;
	}

	public int getXRange() {
		return m_xRange;
	}

	public void setXRange(int range) {
		m_xRange = range;
	}

	public int getYRange() {
		return m_yRange;
	}

	public void setYRange(int range) {
		m_yRange = range;
	}

	public int getXMin() {
		return m_xMin;
	}

	public void setXMin(int min) {
		m_xMin = min;
	}

	public int getXMax() {
		return m_xMax;
	}

	public void setXMax(int max) {
		m_xMax = max;
	}

	public int getYMin() {
		return m_yMin;
	}

	public void setYMin(int min) {
		m_yMin = min;
	}

	public int getYMax() {
		return m_yMax;
	}

	public void setYMax(int max) {
		m_yMax = max;
	}
	
}
