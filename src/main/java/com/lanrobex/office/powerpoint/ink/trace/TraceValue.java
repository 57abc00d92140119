package com.lanrobex.office.powerpoint.ink.trace;

import java.io.Serializable;

/**
 * One channel value of a trace point.
 */
public abstract class TraceValue<T> implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Each subclass fixes T. The parser builds boolean, hex and int values.
	 */
	public abstract T getValue();

	/**
	 * Negates the value, for a value written with a leading minus.
	 */
	public abstract void nagativeValue();
}
