package com.lanrobex.office.OOXML.DrawML.handlers.text;

/**
 * Character properties read from a run properties element.
 */
public class CharProperties implements Cloneable {
	/**
	 * The latin typeface; theme font references such as "+mj-lt" are kept as written.
	 */
	public String fontTypeface;

	/**
	 * Since the only field is an immutable String, a shallow copy is independent of the original.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// This cannot happen, because the class implements Cloneable.
			throw new AssertionError(e);
		}
	}
}
