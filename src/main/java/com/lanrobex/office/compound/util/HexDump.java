package com.lanrobex.office.compound.util;

/**
 * Hexadecimal text of binary values.
 */
public class HexDump {

	private HexDump() {
	}

	public static String toHex(byte value) {
		return String.format("%02X", value & 0xFF);
	}
}
