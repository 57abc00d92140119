package com.lanrobex.mfconverter.emf.enums;

/**
 * How ModifyWorldTransform combines its matrix with the current world transform.
 */
public enum WorldTransformEnum {
	MWT_IDENTITY(1),
	MWT_LEFTMULTIPLY(2),
	MWT_RIGHTMULTIPLY(3),
	MWT_SET(4);

	public static WorldTransformEnum findByValue(int val) {
		for (WorldTransformEnum w : values()) {
			if (w.val == val) {
				return w;
			}
		}
		// An unknown value gives null rather than an exception.
		return null;
	}

	private int val;

	private WorldTransformEnum(int val) {
		this.val = val;
	}

	public int getVal() {
		return val;
	}
}
