package com.lanrobex.office.powerpoint.extract;

/**
 * Thrown inside an extraction when it has been cancelled, to unwind it.
 */
public class ExtractCanceledException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, so it can unwind through extraction code that declares no throws clauses.
	 */
	public ExtractCanceledException() {
		super("Extraction canceled");
	}
}
