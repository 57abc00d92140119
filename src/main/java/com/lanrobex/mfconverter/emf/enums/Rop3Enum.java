package com.lanrobex.mfconverter.emf.enums;

import java.util.HashMap;

/**
 * Ternary raster operations. The low word of a raster-operation code is the operation's
 * encoding; the byte above it is its index, by which it is looked up.
 */
public enum Rop3Enum {
	BLACKNESS(0x00000042),
	DSTINVERT(0x00550009),
	PATINVERT(0x005A0049),
	SRCINVERT(0x00660046),
	SRCERASE(0x00440328),
	SRCAND(0x008800C6),
	D(0x00AA0029),
	SRCCOPY(0x00CC0020),
	SRCPAINT(0x00EE0086),
	PATCOPY(0x00F00021),
	WHITENESS(0x00FF0062);

	private static HashMap<Integer, Rop3Enum> all = new HashMap<Integer, Rop3Enum>();

	static {
		for (Rop3Enum r : values()) {
			all.put(index(r.val), r);
		}
	}

	private static int index(int code) {
		// The byte above the low word: 0x00CC0020 gives 0xCC for SRCCOPY.
		return (code >> 16) & 0xFF;
	}

	public static Rop3Enum findByIndex(int code) {
		// Only the index byte is compared, so the low word of the code is ignored; an unknown
		// index gives null.
		return all.get(index(code));
	}

	private int val;

	private Rop3Enum(int val) {
		this.val = val;
	}

	public int getVal() {
		return val;
	}
}
