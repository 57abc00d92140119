package com.lanrobex.office.powerpoint.ink.trace;

/**
 * The text of a trace is not valid InkML trace data.
 */
public class ParseException extends Exception {
	/**
	 * This is needed because Exception is Serializable.
	 */
	private static final long serialVersionUID = 1L;

	public ParseException(String message) {
		super(message);
	}
}
