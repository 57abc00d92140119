package com.lanrobex.office.drawing.util;

/**
 * Thrown when a drawing record's bytes do not fit its format.
 */
@SuppressWarnings("serial")
public class RecordFormatException extends RuntimeException {

	/**
	 * Unchecked, so callers need not declare it.
	 */
	public RecordFormatException(String message) {
		super(message);
	}
}
