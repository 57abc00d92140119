/*
 * Maps the SelectObject values that name a stock pen, brush, font or palette to enum constants.
 * Each value has the high bit set.
 */
package com.lanrobex.mfconverter.emf.enums;

import java.util.HashMap;

/**
 * Stock objects that SelectObject names by an index with the high bit set.
 */
public enum StockObjectEnum {
	WHITE_BRUSH(0x80000000),
	GRAY_BRUSH(0x80000002),
	DKGRAY_BRUSH(0x80000003),
	BLACK_BRUSH(0x80000004),
	NULL_BRUSH(0x80000005),
	WHITE_PEN(0x80000006),
	BLACK_PEN(0x80000007),
	NULL_PEN(0x80000008),
	OEM_FIXED_FONT(0x8000000A),
	ANSI_FIXED_FONT(0x8000000B),
	ANSI_VAR_FONT(0x8000000C),
	SYSTEM_FONT(0x8000000D),
	DEVICE_DEFAULT_FONT(0x8000000E),
	DEFAULT_PALETTE(0x8000000F),
	SYSTEM_FIXED_FONT(0x80000010),
	DEFAULT_GUI_FONT(0x80000011),
	DC_BRUSH(0x80000012),
	DC_PEN(0x80000013);

	/**
	 * Keyed by the full value, high bit included. findByVal therefore returns null for plain
	 * object-table indexes and for any value not listed.
	 */
	private static HashMap<Integer, StockObjectEnum> all = new HashMap<Integer, StockObjectEnum>();

	static {
		for (StockObjectEnum s : values()) {
			all.put(s.val, s);
		}
	}

	public static StockObjectEnum findByVal(int val) {
		return all.get(val);
	}

	private int val;

	private StockObjectEnum(int val) {
		this.val = val;
	}

	public int getVal() {
		return val;
	}
}
