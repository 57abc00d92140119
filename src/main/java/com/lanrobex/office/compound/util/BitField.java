package com.lanrobex.office.compound.util;

/**
 * A group of bits in an int, short or byte, given by a mask; values are read and written
 * shifted down to the mask's lowest bit.
 */
public class BitField {
	private final int mask;
	private final int shift;

	public BitField(int mask) {
		this.mask = mask;
		this.shift = mask == 0 ? 0 : Integer.numberOfTrailingZeros(mask);
	}

	public int getValue(int holder) {
		return (holder & mask) >> shift;
	}

	public short getShortValue(short holder) {
		return (short) getValue(holder);
	}

	public boolean isSet(int holder) {
		return (holder & mask) != 0;
	}

	public int setValue(int holder, int value) {
		return (holder & ~mask) | ((value << shift) & mask);
	}

	public short setShortValue(short holder, short value) {
		return (short) setValue(holder, value);
	}

	public int setBoolean(int holder, boolean flag) {
		return flag ? holder | mask : holder & ~mask;
	}

	public short setShortBoolean(short holder, boolean flag) {
		return (short) setBoolean(holder, flag);
	}

	public byte setByteBoolean(byte holder, boolean flag) {
		return (byte) setBoolean(holder, flag);
	}
}
