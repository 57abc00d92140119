/*
 * Short factories that wrap an initial int, float or boolean in its holder, with the holder picked
 * by overload.
 */
package com.lanrobex.office.util.ref;

public final class TypeRef {
	private TypeRef() {
	}

	public static IntRef of(int value) {
		return new IntRef(value);
	}

	public static FloatRef of(float value) {
		return new FloatRef(value);
	}

	public static BooleanRef of(boolean value) {
		return new BooleanRef(value);
	}
}
