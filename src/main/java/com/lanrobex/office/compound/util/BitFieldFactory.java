package com.lanrobex.office.compound.util;

import java.util.HashMap;

/**
 * Shares one BitField per mask.
 */
public class BitFieldFactory {
	private static final HashMap<Integer, BitField> instances = new HashMap<Integer, BitField>();

	private BitFieldFactory() {
	}

	public static synchronized BitField getInstance(int mask) {
		BitField f = instances.get(mask);
		if (f == null) {
			f = new BitField(mask);
			instances.put(mask, f);
		}
		return f;
	}
}
